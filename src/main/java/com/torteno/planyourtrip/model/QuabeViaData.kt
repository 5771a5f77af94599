/*
 * Bundles a target language and id with five read-only lists of nested records such as NoGoArea.
 */
package com.torteno.planyourtrip.model

data class QuabeViaData(
    val targetLanguage: String,
    val dosAndDonts: List<DosAndDont>,
    val etiquettes: List<Etiquette>,
    val howToDress: List<HowToDress>,
    val whatNotToSay: List<WhatNotToSay>,
    val noGoAreas: List<NoGoArea>,
    val _id: String,
)
