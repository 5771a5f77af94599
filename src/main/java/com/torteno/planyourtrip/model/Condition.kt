/*
 * Immutable record pairing a text and icon string with an integer code.
 */
package com.torteno.planyourtrip.model

data class Condition(
    val text: String,
    val icon: String,
    val code: Int
)
