/*
 * Holds the views of one card row, including the whole-row layout llWholeLayout. Each lateinit
 * field throws UninitializedPropertyAccessException if it is read before a bind assigns it, so any
 * code that touches them must run after binding.
 */
package app.trip.cards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Row holder for LocalCardAdapter. Only the row view is kept here; LocalCardAdapter looks the child
 * views up again on every bind, so each field is unset until the row is first bound.
 */
class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var mainAnimationView: LottieAnimationView
    lateinit var llWholeLayout: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var tvBody: TextView
    lateinit var tvCardHead: TextView
    lateinit var ivMain: ImageView
}
