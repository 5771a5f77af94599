/*
 * Immutable record pairing a language string with a description string.
 */
package com.torteno.planyourtrip.model

data class Detail(
    val language: String,
    val description: String
)
