/*
 * Binds TravelInfoModel rows, each with an icon resource and title, subtitle and number texts, and
 * sends a tap with the row's bound position to listener.
 */
package app.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.TravelInfoModel

/**
 * Rows of TravelInfoActivity (visa, culture, budget, food, customs, weather). A tapped row goes
 * through RowClickListener (code 4) to listener.
 */
class TravelInfoAdapter(val prefs: AppPreferences) : RecyclerView.Adapter<TravelInfoViewHolder>() {
    /**
     * Private, so setItems is the only way to change the rows; the caller's list is kept, not
     * copied.
     */
    private var rows: ArrayList<TravelInfoModel> = ArrayList()
    var listener: ((Int) -> Unit)? = null

    fun setItems(items: ArrayList<TravelInfoModel>) {
        // No notify call follows, so the caller must refresh the RecyclerView after setItems.
        rows = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_travel_info, parent, false)
        return TravelInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: TravelInfoViewHolder, position: Int) {
        val item = rows[position]
        // item.image goes to setImageResource, so it must be a drawable resource id.
        holder.icon.setImageResource(item.image)
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        holder.number.text = item.number
        // Code 4 runs listener first, then plays the press animation with
        // PressAnimationListener(1).
        holder.itemView.setOnClickListener(RowClickListener(this, position, 4))
    }
}

class TravelInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.ivTravelInfoIcon)
    val title: TextView = view.findViewById(R.id.tvTravelInfoTitle)
    val subTitle: TextView = view.findViewById(R.id.tvTravelInfoSubTitle)
    val number: TextView = view.findViewById(R.id.tvTravelInfoNumber)
}
