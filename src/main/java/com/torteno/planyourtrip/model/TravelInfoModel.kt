/*
 * Plain class of three strings and an Int image, compared by reference.
 */
package com.torteno.planyourtrip.model

class TravelInfoModel(val title:String,val subTitle:String,val number:String,val image:Int)
