/*
 * Holds one target language's culture listings as Event lists plus a music string.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

/**
 * Annotations pin JSON keys; libraries reads key library, id reads _id.
 */
data class CultureData(
    @SerializedName("targetLanguage") val targetLanguage: String,
    @SerializedName("artFestivals") val artFestivals: List<Event>,
    @SerializedName("theaterCinemas") val theaterCinemas: List<Event>,
    @SerializedName("library") val libraries: List<Event>,
    @SerializedName("museums") val museums: List<Event>,
    val music: String,
    @SerializedName("_id") val id: String
)
