package com.torteno.planyourtrip.model

/**
 * The current conditions of a weather response. No annotations, so each property name is its JSON key.
 */
data class Current(
    val temp_c: Double,
    val condition: Condition,
    val wind_kph: Double,
    val humidity: Int,
    val precip_mm: Double
)
