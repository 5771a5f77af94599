/*
 * Binds FineDining entries to card_row_restaurant rows held by FineDiningViewHolder. The name and
 * description go straight into text views, and Glide loads the photo. Taps on the row, share and
 * favorite views get listeners built for that position.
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
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.FineDining
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FineDiningAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays unset until the caller assigns it. getItemCount and every bind read it, so it must be
     * assigned before the adapter is attached.
     */
    lateinit var items: ArrayList<FineDining>
    lateinit var callback: (Any?) -> Any?
    lateinit var listener: (String, Bitmap) -> Any
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * adapter here is the holder's own reference, the same instance that created it in
     * onCreateViewHolder, so items[position] reads this adapter's list. position must be below
     * items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FineDiningViewHolder).apply {
            this.nameView.text = adapter.items[position].name
            this.descriptionView.text = adapter.items[position].description
            Glide.with(holder.itemView.context)
        .load(adapter.items[position].photo)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(GlideLoadListener(this, 8))
        .into(photoView)

            container.setOnClickListener(EventClickListener(this@FineDiningAdapter, this, position, 5))
            shareView.setOnClickListener(RowClickListener(this@FineDiningAdapter, position, 7))
            favoriteView.setOnClickListener(ClickHandler(5))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself. parent is
        // passed only so that the layout's params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_row_restaurant, parent, false)
        return FineDiningViewHolder(this, view)
    }
}
