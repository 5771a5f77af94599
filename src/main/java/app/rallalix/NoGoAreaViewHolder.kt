/*
 * View holder for a guide card, looked up from layout_card_guide once per holder. It keeps a back
 * reference to its adapter, which onBindViewHolder uses to read items.
 */
package app.rallalix

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

/**
 * Each field is a non-null type, so a layout missing one of these ids makes construction fail
 * instead of yielding null.
 */
class NoGoAreaViewHolder(val adapter: NoGoAreaAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = itemView.findViewById(R.id.card_name)
    val container: LinearLayout = itemView.findViewById(R.id.card_container)
    val descriptionView: TextView = itemView.findViewById(R.id.card_description)
    val cardView: CardView = itemView.findViewById(R.id.card_view)
    val photoView: ImageView = itemView.findViewById(R.id.card_photo)
    val infoButton: ImageView = itemView.findViewById(R.id.card_info_button)
    val animationView: LottieAnimationView = itemView.findViewById(R.id.animation_view)
}
