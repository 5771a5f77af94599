/*
 * Calls ApiServiceFactory on every getInstance call; nothing is cached in this object.
 */
package com.torteno.planyourtrip.api

import app.network.ApiServiceFactory

/**
 * Hands out the app's ApiService, built by ApiServiceFactory.
 */
object RetrofitClient {
    @JvmStatic
    fun getInstance(): ApiService = ApiServiceFactory()
}
