package app.food.callbacks

import android.graphics.Bitmap
import com.torteno.planyourtrip.food.FoodSeeMoreActivity

class CardImageCallback(private val activity: FoodSeeMoreActivity, private val kind: Int) : (Any?, Any?) -> Any {

    /**
     * Every kind takes the same path; o1 must be a String and o2 a Bitmap, or the casts throw.
     */
    override fun invoke(o1: Any?, o2: Any?): Any {
        val cardName = o1 as String
        val bitmap = o2 as Bitmap
        return when (kind) {
            0 -> FoodSeeMoreActivity.bindEventDetails(activity, cardName, bitmap)
            1 -> FoodSeeMoreActivity.bindEventDetails(activity, cardName, bitmap)
            2 -> FoodSeeMoreActivity.bindEventDetails(activity, cardName, bitmap)
            3 -> FoodSeeMoreActivity.bindEventDetails(activity, cardName, bitmap)
            else -> FoodSeeMoreActivity.bindEventDetails(activity, cardName, bitmap)
        }
    }
}
