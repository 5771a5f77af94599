/*
 * Keeps the views of one row_factors_c row for HowToDressAdapter, found once when the holder is
 * created instead of on every bind. adapter refers back to the owning adapter so binds can reach
 * its items.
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

class HowToDressViewHolder(
    val adapter: HowToDressAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * A layout without one of these IDs makes construction fail, because null cannot fill a
     * non-null property.
     */
    val titleView: TextView = view.findViewById(R.id.title)
    val descriptionView: TextView =view.findViewById(R.id.description)
    val imageView: ImageView = view.findViewById(R.id.image)
    val actionButton: ImageView = view.findViewById(R.id.action_button)
    val containerLayout: LinearLayout = view.findViewById(R.id.container)
    val animationView: LottieAnimationView =view.findViewById(R.id.animation_view)
    val cardView: CardView = view.findViewById(R.id.cardView)
}
