/*
 * Caches the views of one fine dining row, resolved by id when the holder is built, together with
 * the FineDiningAdapter whose items it shows.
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

class FineDiningViewHolder(val adapter: FineDiningAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Every lookup runs against the view passed in, which FineDiningAdapter inflates from
     * card_row_restaurant, so that layout must contain every id used here.
     */
    val nameView: TextView = view.findViewById(R.id.cardName)
    val container: LinearLayout = view.findViewById(R.id.containerLayout)
    val descriptionView: TextView = view.findViewById(R.id.cardDescription)
    val photoView: ImageView = view.findViewById(R.id.cardPhoto)
    val cardView: CardView = view.findViewById(R.id.cardView)
    val favoriteView: ImageView = view.findViewById(R.id.favorite)
    val shareView: ImageView = view.findViewById(R.id.share)
    val animationView: LottieAnimationView = view.findViewById(R.id.progressbar)

}
