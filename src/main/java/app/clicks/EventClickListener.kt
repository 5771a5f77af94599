/*
 * Handles a tap on a card in any of many list adapters. It renders the card's view into an
 * ARGB_8888 bitmap and passes it, with a label string from the adapter's item list, to a nullable
 * function held by that adapter. The listener is built during binding from the adapter, the
 * holder, the bound position and an integer code. onClick casts owner and holder to the pair that
 * code stands for, so the code must match the real adapter and holder classes or the cast throws
 * ClassCastException. When the adapter's function is null, the bitmap is still built and drawn,
 * but nothing receives it.
 */
package app.clicks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dining.BarCafeAdapter
import app.dining.BarCafeViewHolder
import app.dining.FineDiningAdapter
import app.dining.FineDiningViewHolder
import app.dining.MenuViewHolder
import app.dining.RestaurantAdapter
import app.dining.RestaurantViewHolder
import app.dining.SnackAdapter
import app.dining.SnackViewHolder
import app.dining.StreetFoodAdapter
import app.rallalix.DosAndDontAdapter
import app.rallalix.DosAndDontViewHolder
import app.rallalix.EtiquetteAdapter
import app.rallalix.EtiquetteViewHolder
import app.rallalix.HowToDressAdapter
import app.rallalix.HowToDressViewHolder
import app.rallalix.NoGoAreaAdapter
import app.rallalix.NoGoAreaViewHolder
import app.rallalix.WhatNotToSayAdapter
import app.rallalix.WhatNotToSayViewHolder
import app.trip.cards.AverageFareAdapter
import app.trip.cards.AverageFareViewHolder
import app.trip.cards.FoodAdapter
import app.trip.cards.FoodViewHolder
import app.trip.cards.GiftShoppingAdapter
import app.trip.cards.GiftShoppingViewHolder
import app.trip.cards.SightSeeingAdapter
import app.trip.cards.SightSeeingViewHolder
import app.trip.cards.TripAdapter
import app.visa.adapter.CardHolder
import app.visa.adapter.VisaTypeAdapter

/**
 * Renders the clicked card into a bitmap and hands it, together with the item's
 * title, to the owning adapter's share callback. [viewType] selects the adapter kind.
 */
class EventClickListener(
    val owner: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val position: Int,
    val viewType: Int
) : View.OnClickListener {
    /**
     * The View argument is ignored, and everything comes from the constructor fields. Each branch
     * creates a bitmap at the card's current laid-out width and height, draws the card onto a
     * Canvas over it, then invokes the adapter's function with the item label at position. A card
     * with zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    override fun onClick(v: View?) {
        // Codes map to adapters as follows: 0 is EventAdapter, 1 to 3 are the theater and cinema,
        // library and museum adapters, 4 to 8 are the app.dining adapters, 9 to 13 are the
        // app.rallalix adapters, 14 to 18 are the app.trip.cards adapters, and any other value is
        // VisaTypeAdapter.
        when (viewType) {
            0 -> {
                // This is an unchecked cast, so a listener built with code 0 must get an
                // EventAdapter and an EventViewHolder, as EventAdapter.onBindViewHolder gives it.
                val eventAdapter = owner as EventAdapter
                val eventHolder = holder as EventViewHolder
                // For example, a card laid out at 1080 by 600 pixels gives a 1080 by 600 bitmap at
                // four bytes per pixel, about 2.6 MB, allocated anew on every tap.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    eventHolder.card.width,
                    eventHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                // Drawing captures whatever the card shows at tap time, including the photo only
                // if it has already been loaded into the image view.
                eventHolder.card.draw(Canvas(bitmap))
                // position was captured at bind time and is not re-read from the holder, so it
                // must still be a valid index into events when the tap happens.
                eventAdapter.shareCallback?.invoke(
                    eventAdapter.events[position].name,
                    bitmap
                )
            }

            // The cinema, library and museum branches read the name from an events list and call a
            // function named listener, not shareCallback as in code 0.
            1 -> {
                val theaterCinemaAdapter = owner as TheaterCinemaAdapter
                val theaterCinemaHolder = holder as TheaterCinemaViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    theaterCinemaHolder.card.width,
                    theaterCinemaHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                theaterCinemaHolder.card.draw(Canvas(bitmap))
                theaterCinemaAdapter.listener?.invoke(
                    theaterCinemaAdapter.events[position].name,
                    bitmap
                )
            }

            2 -> {
                val libraryAdapter = owner as LibraryAdapter
                val libraryHolder = holder as LibraryViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    libraryHolder.card.width,
                    libraryHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                libraryHolder.card.draw(Canvas(bitmap))
                libraryAdapter.listener?.invoke(
                    libraryAdapter.events[position].name,
                    bitmap
                )
            }

            3 -> {
                val museumAdapter = owner as MuseumAdapter
                val museumHolder = holder as MuseumViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    museumHolder.card.width,
                    museumHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                museumHolder.card.draw(Canvas(bitmap))
                museumAdapter.listener?.invoke(
                    museumAdapter.events[position].name,
                    bitmap
                )
            }

            // From code 4 through 13 the holders expose cardView instead of card, and names come
            // from items lists. The function's field name differs per adapter (listener,
            // bindCallback, cardCallback or callback), so each branch has to call the one its
            // adapter declares.
            4 -> {
                val barCafeAdapter = owner as BarCafeAdapter
                val barCafeHolder = holder as BarCafeViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    barCafeHolder.cardView.width,
                    barCafeHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                barCafeHolder.cardView.draw(Canvas(bitmap))
                barCafeAdapter.listener?.invoke(
                    barCafeAdapter.items[position].name,
                    bitmap
                )
            }

            // Code 5 pairs FineDiningAdapter with FineDiningViewHolder, while code 6 is
            // RestaurantAdapter with RestaurantViewHolder.
            5 -> {
                val restaurantAdapter = owner as FineDiningAdapter
                val restaurantHolder = holder as FineDiningViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    restaurantHolder.cardView.width,
                    restaurantHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                restaurantHolder.cardView.draw(Canvas(bitmap))
                restaurantAdapter.listener?.invoke(
                    restaurantAdapter.items[position].name,
                    bitmap
                )
            }

            6 -> {
                val restaurant2Adapter = owner as RestaurantAdapter
                val restaurant2Holder = holder as RestaurantViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    restaurant2Holder.cardView.width,
                    restaurant2Holder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                restaurant2Holder.cardView.draw(Canvas(bitmap))
                restaurant2Adapter.listener?.invoke(
                    restaurant2Adapter.items[position].name,
                    bitmap
                )
            }

            7 -> {
                val snackAdapter = owner as SnackAdapter
                val snackHolder = holder as SnackViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    snackHolder.cardView.width,
                    snackHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                snackHolder.cardView.draw(Canvas(bitmap))
                snackAdapter.listener?.invoke(
                    snackAdapter.items[position].name,
                    bitmap
                )
            }

            // In code 8 the holder type does not follow the adapter's name: StreetFoodAdapter rows
            // are cast to MenuViewHolder, and the result goes to bindCallback.
            8 -> {
                val streetFoodAdapter = owner as StreetFoodAdapter
                val menuHolder = holder as MenuViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    menuHolder.cardView.width,
                    menuHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                menuHolder.cardView.draw(Canvas(bitmap))
                streetFoodAdapter.bindCallback?.invoke(
                    streetFoodAdapter.items[position].name,
                    bitmap
                )
            }

            // Codes 9 to 11 report through cardCallback, and codes 12 and 13 report through
            // callback.
            9 -> {
                val dosAndDontAdapter = owner as DosAndDontAdapter
                val dosAndDontHolder = holder as DosAndDontViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    dosAndDontHolder.cardView.width,
                    dosAndDontHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                dosAndDontHolder.cardView.draw(Canvas(bitmap))
                dosAndDontAdapter.cardCallback?.invoke(
                    dosAndDontAdapter.items[position].name,
                    bitmap
                )
            }

            10 -> {
                val etiquetteAdapter = owner as EtiquetteAdapter
                val etiquetteHolder = holder as EtiquetteViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    etiquetteHolder.cardView.width,
                    etiquetteHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                etiquetteHolder.cardView.draw(Canvas(bitmap))
                etiquetteAdapter.cardCallback?.invoke(
                    etiquetteAdapter.items[position].name,
                    bitmap
                )
            }

            11 -> {
                val howToDressAdapter = owner as HowToDressAdapter
                val howToDressHolder = holder as HowToDressViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    howToDressHolder.cardView.width,
                    howToDressHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                howToDressHolder.cardView.draw(Canvas(bitmap))
                howToDressAdapter.cardCallback?.invoke(
                    howToDressAdapter.items[position].name,
                    bitmap
                )
            }

            12 -> {
                val noGoAreaAdapter = owner as NoGoAreaAdapter
                val noGoAreaHolder = holder as NoGoAreaViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    noGoAreaHolder.cardView.width,
                    noGoAreaHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                noGoAreaHolder.cardView.draw(Canvas(bitmap))
                noGoAreaAdapter.callback?.invoke(
                    noGoAreaAdapter.items[position].name,
                    bitmap
                )
            }

            13 -> {
                val whatNotToSayAdapter = owner as WhatNotToSayAdapter
                val whatNotToSayHolder = holder as WhatNotToSayViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    whatNotToSayHolder.cardView.width,
                    whatNotToSayHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                whatNotToSayHolder.cardView.draw(Canvas(bitmap))
                whatNotToSayAdapter.callback?.invoke(

                    whatNotToSayAdapter.items[position].name,
                    bitmap
                )
            }

            // The trip branch labels the bitmap with tripType taken from the trips list instead of
            // a name, and it names TripViewHolder fully qualified because that class is not
            // imported.
            14 -> {
                val tripAdapter = owner as TripAdapter
                val tripHolder = holder as app.trip.cards.TripViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    tripHolder.card.width,
                    tripHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                tripHolder.card.draw(Canvas(bitmap))
                tripAdapter.listener?.invoke(
                    tripAdapter.trips[position].tripType,
                    bitmap
                )
            }

            // Codes 15 to 18 go back to holders with a card field and adapters with an items list
            // and a listener function.
            15 -> {
                val averageFareAdapter = owner as AverageFareAdapter
                val averageFareHolder = holder as AverageFareViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    averageFareHolder.card.width,
                    averageFareHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                averageFareHolder.card.draw(Canvas(bitmap))
                averageFareAdapter.listener?.invoke(
                    averageFareAdapter.items[position].name,
                    bitmap,
                )
            }

            16 -> {
                val foodAdapter = owner as FoodAdapter
                val foodHolder = holder as FoodViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    foodHolder.card.width,
                    foodHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                foodHolder.card.draw(Canvas(bitmap))
                foodAdapter.listener?.invoke(
                    foodAdapter.items[position].name,
                    bitmap
                )
            }

            17 -> {
                val giftShoppingAdapter = owner as GiftShoppingAdapter
                val giftShoppingHolder = holder as GiftShoppingViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    giftShoppingHolder.card.width,
                    giftShoppingHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                giftShoppingHolder.card.draw(Canvas(bitmap))
                giftShoppingAdapter.listener?.invoke(
                    giftShoppingAdapter.items[position].name,
                    bitmap
                )
            }

            18 -> {
                val sightSeeingAdapter = owner as SightSeeingAdapter
                val sightSeeingHolder = holder as SightSeeingViewHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    sightSeeingHolder.card.width,
                    sightSeeingHolder.card.height,
                    Bitmap.Config.ARGB_8888
                )
                sightSeeingHolder.card.draw(Canvas(bitmap))
                sightSeeingAdapter.listener?.invoke(
                    sightSeeingAdapter.items[position].name,
                    bitmap
                )
            }

            else -> {
                // Every code outside 0 to 18, negatives included, ends here, so a wrong code shows
                // up as a ClassCastException against VisaTypeAdapter or CardHolder instead of
                // being ignored.
                val visaTypeAdapter = owner as VisaTypeAdapter
                val visaTypeHolder = holder as CardHolder
                val bitmap: Bitmap = Bitmap.createBitmap(
                    visaTypeHolder.cardView.width,
                    visaTypeHolder.cardView.height,
                    Bitmap.Config.ARGB_8888
                )
                visaTypeHolder.cardView.draw(Canvas(bitmap))
                // visaTypes is nullable and is forced with !!, so a null list throws
                // NullPointerException when a visa card is tapped.
                visaTypeAdapter.callback?.invoke(
                    visaTypeAdapter.visaTypes!![position].name,
                    bitmap
                )
            }
        }
    }
}
