/*
 * Caches a snack row's views, found by id once when the holder is built, for SnackAdapter to fill
 * on each bind. It has no share view, so card_row_snack needs no share id.
 */
package app.dining

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

class SnackViewHolder(val adapter: SnackAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * A missing id makes construction fail, because each field is non-null.
     */
    val nameView: TextView = view.findViewById(R.id.cardName)
    val container: LinearLayout = view.findViewById(R.id.containerLayout)
    val descriptionView: TextView = view.findViewById(R.id.cardDescription)
    val photoView: ImageView = view.findViewById(R.id.cardPhoto)
    val cardView: CardView = view.findViewById(R.id.cardView)
    val favoriteView: ImageView = view.findViewById(R.id.favorite)
    val animationView: LottieAnimationView = view.findViewById(R.id.progressbar)

}
