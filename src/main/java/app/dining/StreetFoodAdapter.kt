/*
 * Binds StreetFood entries to rows inflated from row_dining_detail_item. Each bind sets the name
 * and description, starts a Glide photo load watched by a GlideLoadListener, and attaches new
 * listeners to the container, share and favorite views. Row data is read through the holder's
 * adapter reference, not from this adapter directly.
 */
package app.dining

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.RowClickListener
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.StreetFood

/**
 * Street food list. items, itemCallback and bindCallback are lateinit, so items must be assigned
 * before the list first lays out, or getItemCount throws.
 */
class StreetFoodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: ArrayList<StreetFood>
    lateinit var itemCallback: (Any?) -> Any?
    lateinit var bindCallback: (String, Bitmap) -> Any

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds MenuViewHolder; any other holder
        // type would throw ClassCastException.
        holder as MenuViewHolder
        val adapter = holder.adapter
        holder.nameView.text = adapter.items[position].name
        holder.descriptionView.text = adapter.items[position].description
        val request = Glide.with(holder.itemView.context)
            .load(adapter.items[position].photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        request.listener(GlideLoadListener(holder, 11))
        request.into(holder.photoView)
        // These listeners are replaced on every bind so they carry this row's position, which goes
        // stale if items changes without a notify call.
        holder.container.setOnClickListener(EventClickListener(this, holder, position, 8))
        holder.shareView.setOnClickListener(RowClickListener(this, position, 10))
        holder.favoriteView.setOnClickListener(ClickHandler(8))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return MenuViewHolder(
            this,
            from.inflate(R.layout.row_dining_detail_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
