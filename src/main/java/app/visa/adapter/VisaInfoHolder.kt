/*
 * Keeps the owning VisaInfoAdapter and five row views; any lateinit view field read before the
 * first bind throws UninitializedPropertyAccessException, and a recycled holder keeps its previous
 * bind's views until the next bind replaces them.
 */
package app.visa.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Row holder for VisaInfoAdapter. The adapter looks the child views up on every bind, so each view
 * field is unset until the row is first bound.
 */
class VisaInfoHolder(val owner: VisaInfoAdapter, view: View) : RecyclerView.ViewHolder(view) {
    lateinit var mainAnimationView: LottieAnimationView
    lateinit var tvTitle: TextView
    lateinit var tvBody: TextView
    lateinit var tvCardHead: TextView
    lateinit var ivMain: ImageView
}
