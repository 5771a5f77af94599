/*
 * Pairs one OneWay value with one RoundTrip value in a single read-only data holder.
 */
package com.torteno.planyourtrip.model

data class TripResponse(
    val oneWay: OneWay,
    val roundTrip: RoundTrip
)
