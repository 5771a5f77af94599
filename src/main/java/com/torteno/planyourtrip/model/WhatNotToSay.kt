/*
 * Holds a name, description, photo and _id, all stored as plain strings with read-only properties.
 */
package com.torteno.planyourtrip.model

data class WhatNotToSay(
    val name: String,
    val description: String,
    val photo: String,
    val _id: String
)
