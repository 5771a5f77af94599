/*
 * Returns ApiServiceFactory.retrofit() unchanged; callers create service interfaces from it, as
 * the culture screens do with ApiService.
 */
package com.torteno.planyourtrip.api

import app.network.ApiServiceFactory
import retrofit2.Retrofit

/**
 * Hands out the app's Retrofit client, the one ApiServiceFactory builds.
 */
object VisaInfoRetrofitClient {
    @JvmStatic
    fun getClient(): Retrofit = ApiServiceFactory.retrofit()
}
