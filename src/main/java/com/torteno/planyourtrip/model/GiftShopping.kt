/*
 * Holds one gift-shopping entry: its name, description, photo string and identifier.
 */
package com.torteno.planyourtrip.model

data class GiftShopping(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
