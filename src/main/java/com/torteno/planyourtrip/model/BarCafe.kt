/*
 * Immutable record with a location; Gson reads id from the JSON key _id.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class BarCafe(
    val name: String,
    val description: String,
    val photo: String,
    val location: String,
    @SerializedName("_id") val id: String
)
