/*
 * Plain immutable record of a name, description, photo string and _id.
 */
package com.torteno.planyourtrip.model

data class AverageFare(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
