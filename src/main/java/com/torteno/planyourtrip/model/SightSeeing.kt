/*
 * Holds a sight's text fields; the _id property keeps that key as its own name.
 */
package com.torteno.planyourtrip.model

data class SightSeeing(val name: String, val description: String, val photo: String, val location: String,val _id:String)
