/*
 * Holds the views of one trip_card_template card for TripAdapter. Each view is looked up once at
 * construction, so rebinding a recycled card repeats no findViewById calls. adapter points back to
 * the owning adapter.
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

class TripViewHolder(
    val adapter: TripAdapter,
    view: View
):
    RecyclerView.ViewHolder(view) {
    val sourceCountry : TextView = itemView.findViewById(R.id.tv_source_country)
    val targetCountry : TextView = itemView.findViewById(R.id.tv_target_country)
    val fare : TextView = itemView.findViewById(R.id.tv_ticket_fare)
    val tripType : TextView =  itemView.findViewById(R.id.tv_trip_type)
    /**
     * Target of TripAdapter's Glide asset load.
     */
    val tripImage : ImageView = itemView.findViewById(R.id.iv_entity_image)
    val card : CardView = itemView.findViewById(R.id.entity_card)
    /**
     * Uses the action_button id; TripAdapter gives it a ClickHandler on each bind.
     */
    val infoButton : ImageView =  itemView.findViewById(R.id.action_button)
    val container : LinearLayout = itemView.findViewById(R.id.container)
    val animationView : LottieAnimationView = itemView.findViewById(R.id.animation_view)
}
