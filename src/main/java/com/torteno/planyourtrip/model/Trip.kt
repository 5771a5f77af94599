/*
 * Holds four plain string fields describing a trip, with ticketFare kept as text rather than a
 * number.
 */
package com.torteno.planyourtrip.model

data class Trip(
    val tripType: String,
    val sourceCountry: String,
    val targetCountry: String,
    val ticketFare: String
)
