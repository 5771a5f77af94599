/*
 * Pairs a country with a photo, both held as plain strings.
 */
package com.torteno.planyourtrip.model

data class RandomCountryModel(val country:String,val photo:String)
