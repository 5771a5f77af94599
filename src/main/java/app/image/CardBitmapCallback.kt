/*
 * Function object that takes a card name and its rendered bitmap and passes both to
 * CultureSeeMoreActivity's share routine. Every kind value, including those outside 0 to 2, leads
 * to the same call.
 */
package app.image

import android.graphics.Bitmap
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity

class CardBitmapCallback(val activity: CultureSeeMoreActivity, val kind: Int) :
    (String, Bitmap) -> Unit {

    override fun invoke(cardName: String, bitmap: Bitmap) {
        when (kind) {
            0, 1, 2 -> {
                CultureSeeMoreActivity.shareCultureDetails((activity), cardName, bitmap)
            }
            else -> {
                CultureSeeMoreActivity.shareCultureDetails((activity), cardName, bitmap)
            }
        }
    }
}
