/*
 * Turns a successful food-data response into five LocalCustomCardModel cards and puts the same
 * cards into the activity's cardList and its foodAdapter's items. It then refreshes the list and
 * reveals the content. Each card pairs a bundled asset image and a string label with the first
 * entry's photo, name and description and the second entry's name. Failures are only written to
 * the log.
 */
package app.food.callbacks

import android.util.Log
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.model.CountryFoodData
import com.torteno.planyourtrip.model.LocalCustomCardModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback of the fetchfooddata request of FoodDetailsActivity (the target; the
 * activity passes type 28, the only one there is): it keeps the first country's data and builds
 * the five food cards, in the order the card taps expect (bars and cafes, street food, fine
 * dining, snacks, restaurants).
 */
class FoodDataCallback(val target: Any?, val type: Int) : Callback<List<CountryFoodData>> {

    /**
     * A successful response must have a non-empty body, and each list at least two entries,
     * because every card reads entries 0 and 1.
     */
    override fun onResponse(call: Call<List<CountryFoodData>>, response: Response<List<CountryFoodData>>) {
        // The cast runs before isSuccessful is checked, so any other target throws
        // ClassCastException even on an error response.
        val activity = target as FoodDetailsActivity
        if (response.isSuccessful) {
            // A null body throws NullPointerException at !!, and an empty one throws
            // IndexOutOfBoundsException; only the first country is kept.
            activity.countryFoodData = response.body()!![0]
            // Only the first foodData entry feeds the cards, though countryFoodData keeps the
            // whole country.
            val foodData = activity.countryFoodData.foodData[0]
            // Example: for bestBarsCafes entries A and B, the first card holds the bars-and-cafes
            // label, its bundled image, A's photo, A's name, B's name and A's description.
            val cards = listOf(
                LocalCustomCardModel(
                    activity.getString(R.string.bars_and_cafes),
                    "file:///android_asset/food/img_bars_cafes_main.webp",
                    foodData.bestBarsCafes[0].photo,
                    foodData.bestBarsCafes[0].name,
                    foodData.bestBarsCafes[1].name,
                    foodData.bestBarsCafes[0].description
                ),
                LocalCustomCardModel(
                    activity.getString(R.string.street_food),
                    "file:///android_asset/food/img_street_food_main.webp",
                    foodData.streetFood[0].photo,
                    foodData.streetFood[0].name,
                    foodData.streetFood[1].name,
                    foodData.streetFood[0].description
                ),
                LocalCustomCardModel(
                    activity.getString(R.string.fine_dining),
                    "file:///android_asset/food/img_fine_dining_main.webp",
                    foodData.fineDining[0].photo,
                    foodData.fineDining[0].name,
                    foodData.fineDining[1].name,
                    foodData.fineDining[0].description
                ),
                LocalCustomCardModel(
                    activity.getString(R.string.snacks),
                    "file:///android_asset/food/img_snacks_main.webp",
                    foodData.snacks[0].photo,
                    foodData.snacks[0].name,
                    foodData.snacks[1].name,
                    foodData.snacks[0].description
                ),
                LocalCustomCardModel(
                    activity.getString(R.string.restaurants),
                    "file:///android_asset/food/img_restaurants_main.webp",
                    foodData.restaurants[0].photo,
                    foodData.restaurants[0].name,
                    foodData.restaurants[1].name,
                    foodData.restaurants[0].description
                )
            )
            // Clearing first makes a repeated response replace the five cards instead of appending
            // another five.
            activity.cardList.clear()
            activity.cardList.addAll(cards)
            activity.foodAdapter.items.clear()
            activity.foodAdapter.items.addAll(cards)
            // A full refresh is used because every card is replaced at once.
            activity.foodAdapter.notifyDataSetChanged()
            // Reached only after both lists are filled, so an exception above leaves showContent
            // uncalled.
            activity.showContent()
        } else {
            // The screen keeps its loading animation, as for a failed request.
            Log.e("API Error", "Response Error: ${response.code()}")
        }
    }

    /**
     * Retrofit calls this for network errors and for failures to build the request or read the
     * response, and the error is only logged with t.message.
     */
    override fun onFailure(call: Call<List<CountryFoodData>>, t: Throwable) {
        Log.e("API Error", "Network Error: ${t.message}")
    }
}
