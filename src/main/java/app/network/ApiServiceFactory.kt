/*
 * Singleton function object that builds the app's Retrofit client and creates an ApiService from
 * it. Each invoke builds a new Retrofit instance. Responses are parsed with Gson, service methods
 * may return RxJava types, and Callback results are posted to the main looper.
 */
package app.network

import com.torteno.planyourtrip.api.ApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory : () -> ApiService {
    /**
     * The one Retrofit client of the app. Its base URL is the system property
     * "planyourtrip.baseUrl" when that is set, else the app's server.
     */
    fun retrofit(): Retrofit {
        val retrofit =
                Retrofit.Builder()
                        .baseUrl(System.getProperty("planyourtrip.baseUrl", "http://apps.example:9002/"))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        // answers reach the screens on the main thread, as Retrofit does on a device
                        .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                        .build()
        return retrofit
    }

    override fun invoke(): ApiService {
        // Retrofit.create returns a dynamic proxy that turns each annotated ApiService method into
        // an HTTP call.
        return retrofit().create(ApiService::class.java)
    }
}
