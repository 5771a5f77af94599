package app.network

import com.torteno.planyourtrip.api.ApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory : () -> ApiService {
    override fun invoke(): ApiService {
        val retrofit =
                Retrofit.Builder()
                        .baseUrl("http://apps.example:9002/")
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()

        return retrofit.create(ApiService::class.java)
    }
}
