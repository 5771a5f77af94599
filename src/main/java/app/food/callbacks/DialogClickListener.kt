package app.food.callbacks

import android.app.Dialog
import android.view.View
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.ui.LocationActivity

/**
 * Kind 2 passes the dialog and clicked view to LocationActivity; kind 0, kind 1 (Home) and any
 * other value (SelectDestination) close the dialog here, as those screens do themselves.
 */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The value read here is not used.
                FoodSeeMoreActivity.BARS_CAFE_POSITION
                dialog.dismiss()
            }
            1 -> dialog.dismiss()
            2 -> LocationActivity.dismissDialog(dialog, view)
            else -> dialog.dismiss()
        }
    }
}
