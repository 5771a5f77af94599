/*
 * Groups a country's FoodData list; the JSON key __v is read into v.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class CountryFoodData(
    val country: String,
    @SerializedName("foodData") val foodData: List<FoodData>,
    @SerializedName("__v") val v: Int
)
