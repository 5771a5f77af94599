/*
 * Holds a restaurant's text fields; Gson fills id from the JSON key "_id".
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class Restaurant(

    val name: String,
    val description: String,
    val photo: String,
    val location: String,
    @SerializedName("_id")
    val id:String,

    )
