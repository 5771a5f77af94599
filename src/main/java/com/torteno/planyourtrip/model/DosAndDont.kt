/*
 * Same shape as AverageFare: name, description, photo string and _id.
 */
package com.torteno.planyourtrip.model

data class DosAndDont(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
