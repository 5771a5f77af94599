/*
 * Holds six lateinit view fields and does no lookups of its own, so reading one before the
 * adapter's bind assigns it throws UninitializedPropertyAccessException. adapter keeps the
 * LocalCardAdapter that built the holder.
 */
package app.dining

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Row of LocalCardAdapter (local_card_layout). The child views are looked up and stored by the
 * adapter on every bind, before the image loads, because GlideImageListener reads
 * mainAnimationView and ivMain when a load finishes.
 */
class LocalCardViewHolder(val adapter: LocalCardAdapter, view: View) : RecyclerView.ViewHolder(view) {

    lateinit var mainAnimationView: LottieAnimationView
    lateinit var llMore: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var tvBody: TextView
    lateinit var tvCardHead: TextView
    lateinit var ivMain: ImageView

}
