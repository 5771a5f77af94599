/*
 * Plain class rather than data class, so equality compares references, not name and id.
 */
package com.torteno.planyourtrip.model

class TipsModel (val name:String,val id:Int)
