/*
 * Shows a list of BarCafe entries in a RecyclerView, one card_row_restaurant row each, held by
 * BarCafeViewHolder. items must be assigned before the list is laid out. onCreateViewHolder
 * inflates a row and wraps it with this adapter. onBindViewHolder then fills the row's text,
 * starts a Glide photo load and attaches new click listeners for the current position.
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
import com.torteno.planyourtrip.model.BarCafe
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BarCafeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before getItemCount is first called, because reading a lateinit property that
     * was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<BarCafe>
    lateinit var callback: (Any?) -> Any?
    lateinit var listener: (String, Bitmap) -> Any

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Listeners are set again on every bind, so a recycled row never keeps a previous row's
     * position. The integer passed to each listener differs between the adapters in this package.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BarCafeViewHolder).apply {
            this.nameView.text = adapter.items[position].name
            this.descriptionView.text = adapter.items[position].description
            // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded result on
            // disk, so rebinding a row the user scrolls back to can skip the network.
            Glide.with(holder.itemView.context)
                .load(adapter.items[position].photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideLoadListener(this, 7))
                .into(photoView)

            container.setOnClickListener(EventClickListener(this@BarCafeAdapter, this, position, 4))
            favoriteView.setOnClickListener(ClickHandler(4))
            shareView.setOnClickListener(
                RowClickListener(
                    this@BarCafeAdapter,
                    position,
                    6
                )
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_row_restaurant, parent, false)
        return BarCafeViewHolder(this, view)
    }

}
