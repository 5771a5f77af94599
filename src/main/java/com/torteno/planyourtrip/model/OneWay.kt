/*
 * Holds one trip's type, two countries and a fare, all as strings.
 */
package com.torteno.planyourtrip.model

data class OneWay(val tripType:String,val sourceCountry:String,val targetCountry:String,val ticketFare:String)
