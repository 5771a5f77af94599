/*
 * Groups three mutable strings; as a plain class, instances compare by identity.
 */
package com.torteno.planyourtrip.model

class LanguagesCountryModel(
    var country:String,
    var localCode: String,
    var language: String,
)
