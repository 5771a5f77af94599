/*
 * Holds one language entry whose mutable isSelected flag starts false.
 */
package com.torteno.planyourtrip.model

data class LanguageModel(
    val flags: Int,
    val languageName: String,
    val languageCode: String,
    var isSelected : Boolean = false
)
