/*
 * Holds one etiquette entry: its name, description, photo string and identifier.
 */
package com.torteno.planyourtrip.model

data class Etiquette(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
