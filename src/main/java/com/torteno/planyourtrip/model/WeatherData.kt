/*
 * Bundles a Location and a Current value into one data record with read-only properties.
 */
package com.torteno.planyourtrip.model

data class WeatherData(
    val location: Location,
    val current: Current
)
