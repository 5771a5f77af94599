/*
 * Holds a snack's name, description and photo; Gson maps JSON "_id" onto id.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

data class Snack(val name:String,val description:String,val photo:String,@SerializedName("_id")
val id: String)
