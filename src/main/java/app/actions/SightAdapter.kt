/*
 * Binds SightSeeing cards: the name is set at once, and Glide loads the photo from item.photo with
 * the disk cache turned off. A rebind therefore fetches the photo again unless Glide's memory
 * cache still holds it.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.SightSeeing

/**
 * "Top destinations" row of HomeActivity: the sights of the destination country. A tapped card
 * goes through RowClickListener (code 3) to listener.
 */
class SightAdapter : RecyclerView.Adapter<SightViewHolder>() {
    var items: ArrayList<SightSeeing> = ArrayList()
    var listener: ((Int) -> Unit)? = null

    fun updateZones(zones: ArrayList<SightSeeing>) {
        // The list reference is swapped without any notify call, so the caller must refresh the
        // RecyclerView; the caller's list is kept, not copied.
        items = zones
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SightViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sight, parent, false)
        return SightViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SightViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Listener code 1 hides the card's animation once the photo loads.
        Glide.with(holder.itemView.context).load(item.photo).diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(GlideLoadListener(holder, 1)).into(holder.image)
        holder.itemView.setOnClickListener(RowClickListener(this, position, 3))
    }
}
