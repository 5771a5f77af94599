/*
 * Pairs a language and code with a nullable Drawable; isSelected starts false.
 */
package com.torteno.planyourtrip.model

import android.graphics.drawable.Drawable

class LanguagesModel(
    var language:String,
    var localCode: String,
    var flags : Drawable?,
    var isSelected:Boolean = false
)
