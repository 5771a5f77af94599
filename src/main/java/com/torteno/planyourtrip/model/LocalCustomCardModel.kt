/*
 * Card text and image strings, all fixed except smallImage, which can be reassigned.
 */
package com.torteno.planyourtrip.model

data class LocalCustomCardModel(
    val cardName: String,
    val mainImg: String,
    var smallImage: String,
    val cardColor: String,
    val cardHead: String,
    val cardDescription: String
)
