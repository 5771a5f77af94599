package com.torteno.planyourtrip.api

import app.network.ApiServiceFactory
import retrofit2.Retrofit

/**
 * Hands out the app's Retrofit client, the one ApiServiceFactory builds. Callers name it as
 * getClient() or as the property client.
 */
object VisaInfoRetrofitClient {
    @JvmStatic
    fun getClient(): Retrofit = ApiServiceFactory.retrofit()

    val client: Retrofit @JvmName("clientValue") get() = getClient()
}
