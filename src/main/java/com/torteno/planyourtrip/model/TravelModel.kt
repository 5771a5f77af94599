/*
 * Groups a country and image string with a list of Detail entries.
 */
package com.torteno.planyourtrip.model

data class TravelModel(
    val country: String,
    val image: String,
    val details: List<Detail>
)
