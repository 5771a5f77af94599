/*
 * Holds the views of one entity_card_template card for SightSeeingAdapter. Each view is looked up
 * once at construction, so rebinding a recycled card repeats no findViewById calls. adapter points
 * back to the owning adapter.
 */
package app.trip.cards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

class SightSeeingViewHolder(
    val adapter: SightSeeingAdapter,
    view: View
):
    RecyclerView.ViewHolder(view) {
    val name : TextView = itemView.findViewById(R.id.tv_name)
    /**
     * Receives the card-wide EventClickListener in SightSeeingAdapter.onBindViewHolder.
     */
    val container : LinearLayout = itemView.findViewById(R.id.container)
    val description : TextView = itemView.findViewById(R.id.tv_description)
    val image : ImageView = itemView.findViewById(R.id.iv_entity_image)
    val card : CardView = itemView.findViewById(R.id.entity_card)
    val actionButton : ImageView =  itemView.findViewById(R.id.action_button)
    val animationView : LottieAnimationView = itemView.findViewById(R.id.animation_view)

}
