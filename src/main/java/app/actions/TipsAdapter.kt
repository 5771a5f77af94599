/*
 * Binds TipsModel cells with an icon and a name; item.id goes to setImageResource, so it must be a
 * drawable resource id.
 */
package app.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.TipsModel

/**
 * Tips row of HomeActivity. A tapped tip goes through RowClickListener (code 2) to listener.
 */
class TipsAdapter : RecyclerView.Adapter<TipsViewHolder>() {
    var items: ArrayList<TipsModel> = ArrayList()
    var listener: ((Int) -> Unit)? = null

    fun updateTips(tips: ArrayList<TipsModel>) {
        // Swaps the list reference without notifying, so the caller must refresh the RecyclerView;
        // the caller's list is kept, not copied.
        items = tips
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tip, parent, false)
        return TipsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TipsViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.id)
        holder.name.text = item.name
        // Code 2 runs listener with this bound position and then plays the press animation on the
        // cell.
        holder.itemView.setOnClickListener(RowClickListener(this, position, 2))
    }
}

class TipsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.ivTipIcon)
    val name: TextView = view.findViewById(R.id.tvTipName)
}
