package app.food.callbacks

import android.app.Dialog
import android.view.View
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.ui.HomeActivity
import com.torteno.planyourtrip.ui.LocationActivity
import com.torteno.planyourtrip.ui.SelectDestinationActivity

/**
 * Kind 0 closes the dialog here; kinds 1, 2 and any other value pass the dialog and clicked view
 * to the matching activity.
 */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The value read here is not used.
                FoodSeeMoreActivity.BARS_CAFE_POSITION
                dialog.dismiss()
            }
            1 -> HomeActivity.dismissDialog(dialog, view)
            2 -> LocationActivity.dismissDialog(dialog, view)
            else -> SelectDestinationActivity.onDialogCloseClicked(dialog, view)
        }
    }
}
