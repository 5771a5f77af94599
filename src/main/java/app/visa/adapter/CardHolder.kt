/*
 * Caches the views of one visa type card row, looked up once when the holder is created, together
 * with the adapter that created it.
 */
package app.visa.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R

class CardHolder(belong: VisaTypeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * VisaTypeAdapter reads visaTypes through this reference when it binds the row.
     */
    val owner = belong
    /**
     * Each id must exist in the inflated layout; a missing view makes the assignment to a non-null
     * property throw during construction.
     */
    val badgeIcon: ImageView = view.findViewById(R.id.badge_icon)
    val cardView: CardView = view.findViewById(R.id.cardview)
    val itemContainer: LinearLayout = view.findViewById(R.id.item_container)
    val itemTitle: TextView = view.findViewById(R.id.txt_card_title)
    val itemDescription: TextView = view.findViewById(R.id.txt_card_description)
    val itemImage: ImageView = view.findViewById(R.id.sec_Image)
    val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)
}
