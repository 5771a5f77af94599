/*
 * Holds the seven views of one event card, plus the adapter that built it, from which
 * onBindViewHolder reads events. Every field is a val assigned once in init, so a holder keeps the
 * same views whichever event it is rebound to.
 */
package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

/**
 * Views are looked up once, when the holder is created, so every bind reuses them. Each id must
 * exist in the event_item_home layout.
 */
internal class MuseumViewHolder(val adapter: MuseumAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val title: TextView
    val description: TextView
    val image: ImageView
    val container: LinearLayout
    val card: CardView
    val favoriteButton: ImageView
    val animation: LottieAnimationView

    init {
        title = itemView.findViewById(R.id.title)
        container = itemView.findViewById(R.id.container)
        description = itemView.findViewById(R.id.description)
        // image is the target that the adapter's Glide request loads into.
        image = itemView.findViewById(R.id.event_image_item)
        card = itemView.findViewById(R.id.card)
        favoriteButton = itemView.findViewById(R.id.favorite_button)
        animation = itemView.findViewById(R.id.animationView)
    }
}
