/*
 * Holds the same four string fields as OneWay: trip type, countries, fare.
 */
package com.torteno.planyourtrip.model

data class RoundTrip(
    val tripType: String,
    val sourceCountry: String,
    val targetCountry: String,
    val ticketFare: String
)
