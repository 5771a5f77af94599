/*
 * Handles Retrofit results for TravelingBudgetActivity, with mode 0 taking the trip-fare response
 * and any other mode taking the destination-info response. On success it writes the parsed body
 * into activity fields, adds summary cards to activity.cardList, and fills the companion lists of
 * TravelingBudgetActivity that its detail screens read. The adapter is refreshed and the content
 * shown only once the shared card list holds more than four cards, so the two responses together
 * decide when the list appears. On a network failure or an unsuccessful response, the content is
 * restored and a general error toast is shown instead.
 */
package app.fenrilin

import android.util.Log
import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.AverageFare
import com.torteno.planyourtrip.model.Food
import com.torteno.planyourtrip.model.GiftShopping
import com.torteno.planyourtrip.model.InfoDataWrapper
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.SightSeeing
import com.torteno.planyourtrip.model.Trip
import com.torteno.planyourtrip.model.TripResponse
import com.torteno.planyourtrip.fenrilin.TravelingBudgetActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback bound to one activity; mode is fixed at construction and chooses which
 * response shape onResponse expects and which activity state it fills.
 */
class FenriLinCallback(
    val activity: TravelingBudgetActivity,
    val mode: Int
) : Callback<Any> {

    /**
     * Every mode restores the content view and shows the toast; only mode 0 logs.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (mode) {
            0 -> {
                TravelingBudgetActivity.showContent(activity)
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.general_error_msg),
                    Toast.LENGTH_LONG
                ).show()
                Log.e("API Error", "Network Error: ${t.message}")
            }

            else -> {
                TravelingBudgetActivity.showContent(activity)
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.general_error_msg),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (mode) {
            0 -> {
                if (response.isSuccessful) {
                    // In mode 0 the body must be a TripResponse; the cast fails for any other body
                    // type.
                    activity.tripResponseList = response.body()!! as TripResponse
                    // Inserting at index 0 keeps the airfare card first whichever response arrives
                    // first, since the info branch only appends.
                    activity.cardList.add(
                        0, LocalCustomCardModel(
                            activity.getString(R.string.airfare_title),
                            "file:///android_asset/fenrilin/img_airfare_main.webp",
                            "file:///android_asset/airfare/one_way.webp",
                            activity.getString(R.string.round_trip),
                            activity.getString(R.string.per_head_expense),
                            "${activity.tripResponseList.oneWay.ticketFare}$",
                        )
                    )
                    if (!activity.sharePrefs.isPurchased()) {
                        // The stored value is read but not used.
                        activity.sharePrefs.preferences.getInt("travel_budget", 1)
                    }
                    // Both branches use the same threshold, so the list is shown only after both
                    // responses have landed: the info branch adds four cards and the airfare
                    // branch one, so four cards are not enough and the fifth triggers the update.
                    if (activity.cardList.size > 4) {
                        TravelingBudgetActivity.showContent(activity)
                        activity.budgetAdapter
                            .updateItems(activity.cardList)
                    }
                    // Clearing first keeps airFareItems at exactly two entries even if this
                    // response is handled more than once.
                    TravelingBudgetActivity.airFareItems.clear()
                    // tripItems is replaced with a one-element list, so index 0 below always
                    // refers to the response just received.
                    TravelingBudgetActivity.tripItems = arrayListOf(activity.tripResponseList)
                    // One-way fare goes first and round-trip second; readers of airFareItems can
                    // rely on that order.
                    TravelingBudgetActivity.airFareItems.add(
                        Trip(
                            TravelingBudgetActivity.tripItems[0].oneWay.tripType,
                            TravelingBudgetActivity.tripItems[0].oneWay.sourceCountry,
                            TravelingBudgetActivity.tripItems[0].oneWay.targetCountry,
                            TravelingBudgetActivity.tripItems[0].oneWay.ticketFare
                        )
                    )
                    TravelingBudgetActivity.airFareItems.add(
                        Trip(
                            TravelingBudgetActivity.tripItems[0].roundTrip.tripType,
                            TravelingBudgetActivity.tripItems[0].roundTrip.sourceCountry,
                            TravelingBudgetActivity.tripItems[0].roundTrip.targetCountry,
                            TravelingBudgetActivity.tripItems[0].roundTrip.ticketFare
                        )
                    )
                    println(activity.tripResponseList)
                } else {
                    TravelingBudgetActivity.showContent(activity)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.general_error_msg),
                        Toast.LENGTH_LONG
                    ).show()
                    // Reads the error body text for the log; the toast shows only the generic
                    // message.
                    Log.e("API Error", "Response Error: ${response.errorBody()?.string()}")
                }
            }

            else -> {
                if (response.isSuccessful) {
                    // The body is treated as a list of wrappers and only its first element is
                    // kept; an empty list or a null first element stops here.
                    activity.infoData = (response.body() as List<InfoDataWrapper?>?)?.get(0)!!
                    // Each card takes the first entry's photo and description plus the names of
                    // the first two entries, so every category list in infoData[0] needs at least
                    // two items.
                    activity.cardList.add(
                        LocalCustomCardModel(
                            activity.getString(R.string.see_sight_bowl_translate),
                            "file:///android_asset/fenrilin/img_sightseeing_main.webp",
                            activity.infoData.infoData[0].SightSeeing[0].photo,
                            activity.infoData.infoData[0].SightSeeing[0].name,
                            activity.infoData.infoData[0].SightSeeing[1].name,
                            activity.infoData.infoData[0].SightSeeing[0].description,
                        )
                    )
                    activity.cardList.add(
                        LocalCustomCardModel(
                            activity.getString(R.string.food_title),
                            "file:///android_asset/fenrilin/img_food_main.webp",
                            activity.infoData.infoData[0].food[0].photo,
                            activity.infoData.infoData[0].food[0].name,
                            activity.infoData.infoData[0].food[1].name,
                            activity.infoData.infoData[0].food[0].description,
                        )
                    )
                    activity.cardList.add(
                        LocalCustomCardModel(
                            activity.getString(R.string.gift_and_shopping_title),
                            "file:///android_asset/fenrilin/img_gift_shopping_main.webp",
                            activity.infoData.infoData[0].giftShopping[0].photo,
                            activity.infoData.infoData[0].giftShopping[0].name,
                            activity.infoData.infoData[0].giftShopping[1].name,
                            activity.infoData.infoData[0].giftShopping[0].description,
                        )
                    )
                    activity.cardList.add(
                        LocalCustomCardModel(
                            activity.getString(R.string.average_auto_rickshaw_cost_title),
                            "file:///android_asset/fenrilin/img_commute_main.webp",
                            activity.infoData.infoData[0].averageFare[0].photo,
                            activity.infoData.infoData[0].averageFare[0].name,
                            activity.infoData.infoData[0].averageFare[1].name,
                            activity.infoData.infoData[0].averageFare[0].description,
                        )
                    )

                    if (!activity.sharePrefs.isPurchased()) {
                        // The stored value is read but not used.
                        activity.sharePrefs.preferences.getInt("travel_budget", 1)
                    }

                    // Same five-card threshold as the airfare branch, so whichever of the two
                    // responses arrives second refreshes the adapter.
                    if (activity.cardList.size > 4) {
                        TravelingBudgetActivity.showContent(activity)
                        activity.budgetAdapter
                            .updateItems(activity.cardList)
                    }
                    // The casts need the parsed lists to be ArrayList instances at runtime; the
                    // companion fields then share those lists rather than copies.
                    TravelingBudgetActivity.sightseeingItems =
                        activity.infoData.infoData[0].SightSeeing as ArrayList<SightSeeing>
                    TravelingBudgetActivity.foodItems =
                        activity.infoData.infoData[0].food as ArrayList<Food>
                    TravelingBudgetActivity.giftShoppingItems =
                        activity.infoData.infoData[0].giftShopping as ArrayList<GiftShopping>
                    TravelingBudgetActivity.commuteItems =
                        activity.infoData.infoData[0].averageFare as ArrayList<AverageFare>
                } else {
                    TravelingBudgetActivity.showContent(activity)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.general_error_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
