/*
 * Carries one row's view references and the owning adapter. The fields have no value at
 * construction, and reading one before the adapter's bind assigns it throws
 * UninitializedPropertyAccessException.
 */
package app.rallalix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * Row of LocalCustomCardAdapter (row_local_custom). The adapter looks the child views up and
 * stores them here on every bind, before the image loads, because CardImageLoadListener reads
 * mainAnimationView and ivMain when a load finishes.
 */
class LocalCustomViewHolder(val adapter: LocalCustomCardAdapter, view: View) : RecyclerView.ViewHolder(view) {

    lateinit var mainAnimationView: LottieAnimationView
    lateinit var tvTitle: TextView
    lateinit var tvBody: TextView
    lateinit var tvCardHead: TextView
    lateinit var ivMain: ImageView

}
