package app.quabevia

import android.graphics.Bitmap
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity

// Shares the tapped card's image through the activity
class CardImageCallback(val activity: SeeMoreQuabeViaActivity, val type: Int) :
    (String, Bitmap) -> Unit {
    /**
     * Has the (String, Bitmap) -> Unit shape of the adapters' cardCallback, so it can be assigned
     * there.
     */
    override fun invoke(cardName: String, bitmap: Bitmap) {

        SeeMoreQuabeViaActivity.shareCard(activity, cardName, bitmap)
    }
}
