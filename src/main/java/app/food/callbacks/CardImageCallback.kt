/*
 * Takes a card name and a bitmap, casts them to String and Bitmap, and returns whatever
 * activity.bindEventDetails returns for that pair.
 */
package app.food.callbacks

import android.graphics.Bitmap
import com.torteno.planyourtrip.food.FoodSeeMoreActivity

class CardImageCallback(private val activity: FoodSeeMoreActivity, private val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(o1: Any?, o2: Any?): Any {
        val cardName = o1 as String
        val bitmap = o2 as Bitmap
        // Every branch, including any kind outside 0 to 3, makes the same call, so kind does not
        // change the result.
        return when (kind) {
            0 -> activity.bindEventDetails(cardName, bitmap)
            1 -> activity.bindEventDetails(cardName, bitmap)
            2 -> activity.bindEventDetails(cardName, bitmap)
            3 -> activity.bindEventDetails(cardName, bitmap)
            else -> activity.bindEventDetails(cardName, bitmap)
        }
    }
}
