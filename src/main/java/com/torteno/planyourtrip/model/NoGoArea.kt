/*
 * Record of five strings that a data class compares by value.
 */
package com.torteno.planyourtrip.model

data class NoGoArea(
    val name: String,
    val description: String,
    val photo: String,
    val location: String,
    val _id: String
)
