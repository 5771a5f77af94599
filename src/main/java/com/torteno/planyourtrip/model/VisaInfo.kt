/*
 * Data classes describe JSON payloads that Gson fills in: a source country's visa details for each
 * target country, and a separate per-country travel guide of sightseeing and food entries. The
 * classes only hold values; their only behavior is data-class equality, hashing and copy.
 */
package com.torteno.planyourtrip.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys to the SerializedName values here. The nested classes without annotations
 * match JSON keys to property names exactly, so renaming a property there changes which key it
 * reads.
 */
data class VisaInfo(
    @SerializedName("sourceCountry") val sourceCountry: String,
    @SerializedName("__v") val __v: Double,
    @SerializedName("targetCountries") val targetCountries: List<CountryInfo>
) {

    /**
     * The visatype and embassyInfo lists keep the order of the JSON arrays.
     */
    data class CountryInfo(
        @SerializedName("targetcountry") val targetcountry: Country,
        @SerializedName("healthAndInsurance") val healthAndInsurance: HealthAndInsurance,
        @SerializedName("visatype") val visatype: List<VisaType>,
        @SerializedName("documentsRequired") val documentsRequired: DocumentsRequired,
        @SerializedName("embassyInfo") val embassyInfo: List<EmbassyInfo>,
        @SerializedName("extensionAndOverstay") val extensionAndOverstay: ExtensionAndOverstay
    )

    data class Country(
        val targetname: String,
        val photo: String
    )

    data class HealthAndInsurance(
        val description: String,
        val photo: String
    )

    data class VisaType(
        val name: String,
        val description: String,
        val _id: String,
        val photo: String
    )

    data class DocumentsRequired(
        val description: String,
        val photo: String
    )

    data class EmbassyInfo(
        val address: String,
        val email: String,
        val phoneNumber: String,
        val _id: String,
        val photo: String
    )

    data class ExtensionAndOverstay(
        val description: String,
        val photo: String
    )

    data class VisaCardModel(
        val cardName: String,
        val cardBg: Int,
        val mainImg: Int,
        var smallImage: String,
        val cardColor: String,
        val cardHead: String,
        val cardDescription: String
    )

    /**
     * No VisaInfo field refers to this type or to the InfoData tree below it.
     */
    data class CountryInfoTB(
        val country: String,
        val infoData: List<InfoData>
    )

    data class InfoData(
        val targetLanguage: String,
        val SightSeeing: List<SightSeeing>,
        val food: List<Food>
    )

    data class SightSeeing(
        val name: String,
        val description: String,
        val photo: String,
        val location: String,
        val _id: String
    )

    data class Food(
        val name: String,
        val description: String,
        val photo: String,
        val _id: String
    )

}
