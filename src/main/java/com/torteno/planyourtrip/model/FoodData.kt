/*
 * Groups five food and drink lists under one target language; Gson fills each property from the
 * JSON key named in its SerializedName annotation, with the JSON key _id mapped to id.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class FoodData(
    @SerializedName("targetLanguage") val targetLanguage: String,
    @SerializedName("bestBarsCafes") val bestBarsCafes: List<BarCafe>,
    @SerializedName("streetFood") val streetFood: List<StreetFood>,
    @SerializedName("fineDining") val fineDining: List<FineDining>,
    @SerializedName("snacks") val snacks: List<Snack>,
    @SerializedName("restaurants") val restaurants: List<Restaurant>,
    @SerializedName("_id")
    val id: String,
)
