/*
 * Callable matching the adapters' (String, Bitmap) -> Unit callback, forwarding a card name and
 * bitmap to showShareCard with the held activity.
 */
package app.fenrilin

import android.graphics.Bitmap
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity

class SaveCardBitmapLambda(private val activity: FenriLinSeeMoreActivity, private val type: Int) :
    (String, Bitmap) -> Unit {

    override fun invoke(cardName: String, bitmap: Bitmap) {
        // Every branch, including else, makes the same call, so type never changes the outcome.
        when (type) {
            0 -> FenriLinSeeMoreActivity.showShareCard(activity, cardName, bitmap)
            1 -> FenriLinSeeMoreActivity.showShareCard(activity, cardName, bitmap)
            2 -> FenriLinSeeMoreActivity.showShareCard(activity, cardName, bitmap)
            3 -> FenriLinSeeMoreActivity.showShareCard(activity, cardName, bitmap)
            else -> FenriLinSeeMoreActivity.showShareCard(activity, cardName, bitmap)
        }
    }
}
