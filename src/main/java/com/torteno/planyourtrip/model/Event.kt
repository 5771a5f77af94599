/*
 * Holds one event entry; Gson fills id from the JSON key _id, and location is nullable.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class Event(
    val name: String,
    val description: String,
    val photo: String,
    val location: String? = null,
    @SerializedName("_id") val id: String
)
