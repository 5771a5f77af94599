package app.trip.cards

/**
 * CountryClickListener (type 12) names the budget card adapter TripLocalCardAdapter; it is this
 * package's LocalCardAdapter, which builds that listener.
 */
typealias TripLocalCardAdapter = LocalCardAdapter
