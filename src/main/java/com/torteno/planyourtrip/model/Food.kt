/*
 * Holds one food entry: its name, description, photo string and identifier.
 */
package com.torteno.planyourtrip.model

data class Food(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
