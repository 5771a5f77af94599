/*
 * Pairs a country name with its list of QuabeViaData entries.
 */
package com.torteno.planyourtrip.model

data class CountryInfo(
    val country: String,
    val quabeViaData: List<QuabeViaData>
)
