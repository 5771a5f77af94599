/*
 * Groups a target-language string and an _id with four lists of entries by category, using value
 * equality from the data class.
 */
package com.torteno.planyourtrip.model

data class InfoData(
    val targetLanguage: String,
    val SightSeeing: List<SightSeeing>,
    val food: List<Food>,
    val giftShopping: List<GiftShopping>,
    val averageFare: List<AverageFare>,
    val _id: String
)
