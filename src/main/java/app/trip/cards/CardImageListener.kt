package app.trip.cards

/**
 * LocalCardAdapter names the budget cards' image listener CardImageListener; it is this package's
 * ImageLoadListener, which takes the same holder and view type.
 */
typealias CardImageListener = ImageLoadListener
