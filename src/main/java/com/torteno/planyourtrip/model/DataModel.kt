/*
 * Mutable, non-data class: equality is by identity; isSelected starts false, flags may be null.
 */
package com.torteno.planyourtrip.model

import android.graphics.drawable.Drawable

class DataModel(
    var country: String,
    var localCode: String,
    var language: String,
    var flags: Drawable?,
    var isSelected: Boolean = false
)
