/*
 * Caches one country row's name, flag and animation views, found once by id, plus the owning
 * adapter; GlideLoadListener hides the animation once the flag arrives.
 */
package app.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

class CountryViewHolder(val adapter: CountryAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.countryName)
    val flag: ImageView = view.findViewById(R.id.flag)
    val animationView: LottieAnimationView = view.findViewById(R.id.animationView)
}
