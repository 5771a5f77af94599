/*
 * Looks up the card's image, name text and Lottie animation once, when the holder is created, so
 * SightAdapter reuses them on every bind; each id must exist in item_sight.
 */
package app.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

/**
 * One top destination card of SightAdapter. animation shows until the photo has loaded.
 */
class SightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.ivSight)
    val name: TextView = view.findViewById(R.id.tvSightName)
    val animation: LottieAnimationView = view.findViewById(R.id.sightAnimation)
}
