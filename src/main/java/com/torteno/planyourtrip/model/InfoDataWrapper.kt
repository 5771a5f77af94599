/*
 * Pairs a country name with its list of InfoData entries and an integer __v.
 */
package com.torteno.planyourtrip.model

data class InfoDataWrapper(
    val country: String,
    val infoData: List<InfoData>,
    val __v: Int
)
