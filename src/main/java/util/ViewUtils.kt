/*
 * Looks up one food entry by its index in the country food data that a FoodDetailsActivity
 * instance already holds.
 */
package util

import com.torteno.planyourtrip.food.FoodDetailsActivity
import com.torteno.planyourtrip.model.FoodData

/**
 * Reads the food data that FoodDetailsActivity has loaded.
 */
object ViewUtils {

    /** Entry [index] of the loaded country's food data. */
    @JvmStatic
    fun foodDataAt(activity: FoodDetailsActivity, index: Int): FoodData {
        // No bounds check is made here, so an index outside the list throws an exception instead
        // of returning a value.
        return activity.countryFoodData.foodData[index]
    }
}
