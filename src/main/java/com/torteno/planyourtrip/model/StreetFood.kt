/*
 * Holds text fields plus a location, with Gson mapping JSON "_id" onto id.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class StreetFood(val name:String,val description:String,
                      val photo:String,val location:String,@SerializedName("_id")
    val id:String
)
