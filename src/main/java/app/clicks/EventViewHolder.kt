/*
 * Holds the views of one item_event_main row, looked up once by id when the holder is created,
 * along with the adapter that created it. onBindViewHolder fills title, description and image, and
 * EventClickListener draws card into a bitmap.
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

class EventViewHolder(val adapter: EventAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val container: LinearLayout = itemView.findViewById(R.id.container)
    val card: CardView = itemView.findViewById(R.id.card)
    val description: TextView = itemView.findViewById(R.id.description)
    val image: ImageView = itemView.findViewById(R.id.imageView)
    val actionButton: ImageView = itemView.findViewById(R.id.actionButton)
    val animation: LottieAnimationView = itemView.findViewById(R.id.animationView)
}
