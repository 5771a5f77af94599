/*
 * Groups a country's CultureData list; Gson maps the JSON key __v into version.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class CountryCultureData(
    val country: String,
    @SerializedName("cultureData") val cultureData: List<CultureData>,
    @SerializedName("__v") val version: Int
)
