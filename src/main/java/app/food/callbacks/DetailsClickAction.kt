/*
 * Turns a tap on a food list item into a call to activity.showAdThenDialog with that item's
 * location and name, and returns that call's result.
 */
package app.food.callbacks

import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.model.StreetFood

// Passes the picked item's location and name on; kind selects the list the item comes from.
class DetailsClickAction(private val activity: FoodSeeMoreActivity, private val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 and 2, and any other value, read the argument as an index into a static list on
     * FoodDetailsActivity; kind 1 takes the StreetFood object itself.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // A non-Number argument fails this cast, and an index outside barsCafeList's range
            // throws on the lookup.
            val i = (o as Number).toInt()
            val location = FoodDetailsActivity.barsCafeList[i].location
            val name = FoodDetailsActivity.barsCafeList[i].name
            activity.showAdThenDialog(location, name)
        }
        1 -> {
            // A null or non-StreetFood argument fails this cast.
            val streetFood = o as StreetFood
            val location = streetFood.location
            val name = streetFood.name
            activity.showAdThenDialog(location, name)
        }
        2 -> {
            val i = (o as Number).toInt()
            val location = FoodDetailsActivity.fineDiningList[i].location
            val name = FoodDetailsActivity.fineDiningList[i].name
            activity.showAdThenDialog(location, name)
        }
        else -> {
            val i = (o as Number).toInt()
            val location = FoodDetailsActivity.restaurantsList[i].location
            val name = FoodDetailsActivity.restaurantsList[i].name
            activity.showAdThenDialog(location, name)
        }
    }
}
