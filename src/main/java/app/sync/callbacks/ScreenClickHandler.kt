/*
 * Dispatches one shared callback by kind. Kind 0 cancels a target, kinds 5 and 6 render collection
 * elements and map entries as text, 7 calls a stored lambda, 8 cuts a substring, and the else
 * branch resumes a continuation. Kinds 1 to 4 handle card clicks on the culture, food, QuabeVia
 * and travel budget screens, where p1 is the clicked position from 0 to 4. For most positions the
 * handler logs an action through myFirebaseEvents, copies a list from the first data entry into a
 * companion field, and then calls openSeeMore, so the list is already set when that call runs.
 * Kinds 5 to 8 return their own result, and every other path returns Unit.
 */
package app.sync.callbacks

import android.content.Intent
import store.AppDataHolder
import com.torteno.planyourtrip.culture.CultureDetailsActivity
import com.torteno.planyourtrip.culture.MusicActivity
import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.localcustom.QuabeViaActivity
import com.torteno.planyourtrip.model.BarCafe
import com.torteno.planyourtrip.model.CultureData
import com.torteno.planyourtrip.model.DosAndDont
import com.torteno.planyourtrip.model.Etiquette
import com.torteno.planyourtrip.model.Event
import com.torteno.planyourtrip.model.FineDining
import com.torteno.planyourtrip.model.FoodData
import com.torteno.planyourtrip.model.HowToDress
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.QuabeViaData
import com.torteno.planyourtrip.model.NoGoArea
import com.torteno.planyourtrip.model.Restaurant
import com.torteno.planyourtrip.model.Snack
import com.torteno.planyourtrip.model.StreetFood
import com.torteno.planyourtrip.model.WhatNotToSay
import com.torteno.planyourtrip.fenrilin.TravelingBudgetActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import util.ViewUtils

/** Shared callback; [kind] selects the screen click or helper that runs. */
class ScreenClickHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type it expects, and a wrong type throws ClassCastException;
     * branches 5 and 7 take p1 as it is.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 may be null or a Throwable; it is only cast, and any other type fails the
                // cast before cancel is reached.
                val p1Cast = p1 as Throwable?
                (target as Cancellable).cancel()
            }
            8 -> {
                // IntRange bounds are inclusive at both ends, so 1..3 on "travel" yields "rav"; a
                // range past the string's end throws.
                val p1Cast = p1 as IntRange
                return (target as CharSequence).substring(p1Cast)
            }
            7 -> {
                // Calls the stored lambda with no arguments and returns its result; p1 is ignored.
                return (target as Function0<Any?>)()
            }
            5 -> {
                // A collection that holds itself prints as "(this Collection)" rather than calling
                // its own toString again, which would recurse without end; a null element prints
                // as "null".
                if (p1 === (target as AbstractCollection<*>)) {
                    return "(this Collection)"
                }
                return p1.toString()
            }
            6 -> {
                val p1Cast = p1 as Map.Entry<Any?, Any?>
                val entryClass = target as AbstractMap<Any?, Any?>
                // Builds "key=value" and puts "(this Map)" on either side that is the map itself,
                // so an entry 1 to "a" gives "1=a", and null keys or values print as "null".
                return (if (p1Cast.key === entryClass) "(this Map)" else p1Cast.key.toString()) + "=" + (if (p1Cast.value === entryClass) "(this Map)" else p1Cast.value.toString())
            }
            1 -> {
                // p1 is the clicked card position, and positions outside 0..4 match no branch, so
                // nothing happens.
                val p1Cast = (p1 as Number).toInt()
                val activity = target as CultureDetailsActivity
                when (p1Cast) {
                    0 -> {
                        // The action and the list are chosen by position, not by card content, so
                        // reordering the cards changes which event and which list a click
                        // produces.
                        activity.myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen_ArtFestivals_2")
                        // Only the first cultureData entry is read, so an empty cultureData fails
                        // at index 0.
                        val dataItem = activity.countryData().cultureData[0] as CultureData
                        val artFestivalList = dataItem.artFestivals
                        // The cast needs the list to be an ArrayList; any other list type throws
                        // ClassCastException.
                        CultureDetailsActivity.Companion.artFestivalsList = artFestivalList as ArrayList<Event>
                        // The same position is passed on, so openSeeMore gets the index that chose
                        // this list.
                        CultureDetailsActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    1 -> {
                        activity.myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen_TheaterAndCinema_2")
                        val dataItem = activity.countryData().cultureData[0] as CultureData
                        val theaterCinemaList = dataItem.theaterCinemas
                        CultureDetailsActivity.Companion.theaterCinemasList = theaterCinemaList as ArrayList<Event>
                        CultureDetailsActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    2 -> {
                        activity.myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen_Library_2")
                        val dataItem = activity.countryData().cultureData[0] as CultureData
                        val libraryList = dataItem.libraries
                        CultureDetailsActivity.Companion.librariesList = libraryList as ArrayList<Event>
                        CultureDetailsActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    3 -> {
                        activity.myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen_Museums_2")
                        val dataItem = activity.countryData().cultureData[0] as CultureData
                        val museumList = dataItem.museums
                        CultureDetailsActivity.Companion.museumsList = museumList as ArrayList<Event>
                        CultureDetailsActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    4 -> {
                        activity.myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen_Music_2")
                        // Position 4 opens MusicActivity directly instead of calling openSeeMore,
                        // using the card at index 4 of activity.cards.
                        val card = activity.cards[p1Cast] as LocalCustomCardModel
                        card.mainImg
                        CultureDetailsActivity.Companion.selectedCardName = card.cardName
                        card.cardDescription
                        // The logged screen name is the card name with every space removed, so a
                        // card named "Live Music" logs "LiveMusic_Screen".
                        val screenName = CultureDetailsActivity.Companion.selectedCardName.replace(" ", "")
                        activity.myFirebaseEvents.logAction("Culture_Screen", screenName + "_Screen")
                        val musicScreen = Intent(activity, MusicActivity::class.java)
                        musicScreen.putExtra("imageUrl", card.mainImg)
                        musicScreen.putExtra("title", card.cardName)
                        musicScreen.putExtra("description", card.cardDescription)
                        activity.startActivity(musicScreen)
                    }
                }
            }
            2 -> {
                val p1Cast = (p1 as Number).toInt()
                // The food screen calls its own openSeeMore instance method, while the culture,
                // QuabeVia and budget screens call the companion version.
                val activity = target as FoodDetailsActivity
                when (p1Cast) {
                    0 -> {
                        activity.myFirebaseEvents.logAction("Food_Screen", "Food_BarsAndCafes")
                        // Each click fetches the entry at index 0 through ViewUtils.foodDataAt
                        // again, so the companion list holds the data as it is when the click
                        // happens.
                        val dataItem = ViewUtils.foodDataAt(activity, 0) as FoodData
                        val barsCafeList = dataItem.bestBarsCafes
                        FoodDetailsActivity.Companion.barsCafeList = barsCafeList as ArrayList<BarCafe>
                        activity.openSeeMore(p1Cast)
                    }
                    1 -> {
                        activity.myFirebaseEvents.logAction("Food_Screen", "Food_StreetFood")
                        val dataItem = ViewUtils.foodDataAt(activity, 0) as FoodData
                        val streetFoodList = dataItem.streetFood
                        FoodDetailsActivity.Companion.streetFoodList = streetFoodList as ArrayList<StreetFood>
                        activity.openSeeMore(p1Cast)
                    }
                    2 -> {
                        activity.myFirebaseEvents.logAction("Food_Screen", "Food_FineDining")
                        val dataItem = ViewUtils.foodDataAt(activity, 0) as FoodData
                        val fineDiningList = dataItem.fineDining
                        FoodDetailsActivity.Companion.fineDiningList = fineDiningList as ArrayList<FineDining>
                        activity.openSeeMore(p1Cast)
                    }
                    3 -> {
                        activity.myFirebaseEvents.logAction("Food_Screen", "Food_Snacks")
                        val dataItem = ViewUtils.foodDataAt(activity, 0) as FoodData
                        val snacksList = dataItem.snacks
                        FoodDetailsActivity.Companion.snacksList = snacksList as ArrayList<Snack>
                        activity.openSeeMore(p1Cast)
                    }
                    4 -> {
                        activity.myFirebaseEvents.logAction("Food_Screen", "Food_Restaurants")
                        val dataItem = ViewUtils.foodDataAt(activity, 0) as FoodData
                        val restaurantList = dataItem.restaurants
                        FoodDetailsActivity.Companion.restaurantsList = restaurantList as ArrayList<Restaurant>
                        activity.openSeeMore(p1Cast)
                    }
                }
            }
            3 -> {
                val p1Cast = (p1 as Number).toInt()
                // QuabeVia data comes from the AppDataHolder singleton. The companion title is
                // taken from the clicked card's name, so activity.cards must have an entry at the
                // clicked position.
                val activity = target as QuabeViaActivity
                when (p1Cast) {
                    0 -> {
                        activity.myFirebaseEvents.logAction("QuabeVia", "QuabeVia_DosAndDonts")
                        // Position 0 sets the title before the list, and the other positions set
                        // it after; in every branch both are assigned before openSeeMore runs.
                        QuabeViaActivity.Companion.title = (activity.cards[p1Cast] as LocalCustomCardModel).cardName
                        val quabeViaData = AppDataHolder.getInstance().getQuabeViaData()[0] as QuabeViaData
                        val dosAndDonts = quabeViaData.dosAndDonts
                        QuabeViaActivity.Companion.dosDontsList = dosAndDonts as ArrayList<DosAndDont>
                        QuabeViaActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    1 -> {
                        activity.myFirebaseEvents.logAction("QuabeVia", "QuabeVia_Etiquettes")
                        val quabeViaData = AppDataHolder.getInstance().getQuabeViaData()[0] as QuabeViaData
                        val etiquetteList = quabeViaData.etiquettes
                        QuabeViaActivity.Companion.etiquettesList = etiquetteList as ArrayList<Etiquette>
                        QuabeViaActivity.Companion.title = (activity.cards[p1Cast] as LocalCustomCardModel).cardName
                        QuabeViaActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    2 -> {
                        activity.myFirebaseEvents.logAction("QuabeVia", "QuabeVia_HowToDress")
                        val quabeViaData = AppDataHolder.getInstance().getQuabeViaData()[0] as QuabeViaData
                        val howToDress = quabeViaData.howToDress
                        QuabeViaActivity.Companion.howToDressList = howToDress as ArrayList<HowToDress>
                        QuabeViaActivity.Companion.title = (activity.cards[p1Cast] as LocalCustomCardModel).cardName
                        QuabeViaActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    3 -> {
                        activity.myFirebaseEvents.logAction("QuabeVia", "QuabeVia_WhatNotToSay")
                        val quabeViaData = AppDataHolder.getInstance().getQuabeViaData()[0] as QuabeViaData
                        val whatNotToSay = quabeViaData.whatNotToSay
                        QuabeViaActivity.Companion.whatNotToSayList = whatNotToSay as ArrayList<WhatNotToSay>
                        QuabeViaActivity.Companion.title = (activity.cards[p1Cast] as LocalCustomCardModel).cardName
                        QuabeViaActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    4 -> {
                        activity.myFirebaseEvents.logAction("QuabeVia", "QuabeVia_NoGoAreas")
                        val quabeViaData = AppDataHolder.getInstance().getQuabeViaData()[0] as QuabeViaData
                        val noGoAreas = quabeViaData.noGoAreas
                        QuabeViaActivity.Companion.noGoAreasList = noGoAreas as ArrayList<NoGoArea>
                        QuabeViaActivity.Companion.title = (activity.cards[p1Cast] as LocalCustomCardModel).cardName
                        QuabeViaActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                }
            }
            4 -> {
                val p1Cast = (p1 as Number).toInt()
                // Budget cards only log and open, and no list is copied, so openSeeMore receives
                // only the position.
                val activity = target as TravelingBudgetActivity
                when (p1Cast) {
                    0 -> {
                        activity.myFirebaseEvents.logAction("FenriLin", "FenriLin_Airfare")
                        TravelingBudgetActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    1 -> {
                        activity.myFirebaseEvents.logAction("FenriLin", "FenriLin_Sightseeing")
                        TravelingBudgetActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    2 -> {
                        activity.myFirebaseEvents.logAction("FenriLin", "FenriLin_Food")
                        TravelingBudgetActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    3 -> {
                        activity.myFirebaseEvents.logAction("FenriLin", "FenriLin_GiftShopping")
                        TravelingBudgetActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                    4 -> {
                        activity.myFirebaseEvents.logAction("FenriLin", "FenriLin_Commute")
                        TravelingBudgetActivity.Companion.openSeeMore(activity, p1Cast)
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here. target is resumed as a
                // Continuation<Unit> with Unit, and p1 must be null or a Throwable.
                val p1Cast = p1 as Throwable?
                val continuationClass = target as Continuation<Unit>
                continuationClass.resume(Unit)
            }
        }
        // Kinds 0 to 4 and the else branch fall through to here and return Unit.
        return Unit
    }
}
