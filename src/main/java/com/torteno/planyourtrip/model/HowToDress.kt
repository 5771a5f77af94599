/*
 * Holds one dress-guidance entry: its name, description, photo string and identifier.
 */
package com.torteno.planyourtrip.model

data class HowToDress(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
