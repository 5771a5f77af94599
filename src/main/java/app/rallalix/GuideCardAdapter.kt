package app.rallalix

/**
 * The customs-card adapter under the name CountryClickListener (code 11) casts it to: the same
 * adapter, whose itemCallback receives the tapped card's position.
 */
typealias GuideCardAdapter = LocalCustomCardAdapter
