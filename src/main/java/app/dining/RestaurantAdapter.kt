/*
 * Lists Restaurant entries in card_row_restaurant rows through RestaurantViewHolder, with the same
 * flow as the other card adapters in this package. onCreateViewHolder inflates and wraps a row.
 * onBindViewHolder copies the name and description, has Glide load the photo and attaches share,
 * row and favorite listeners for that position.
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
import com.torteno.planyourtrip.model.Restaurant
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RestaurantAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Has to be assigned before the RecyclerView asks for a count; until then, any access throws.
     */
    lateinit var items: ArrayList<Restaurant>
    lateinit var callback: (Any?) -> Any?
    lateinit var listener: (String, Bitmap) -> Any

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns RestaurantViewHolder. A holder
     * of another type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RestaurantViewHolder).apply {
            this.nameView.text = adapter.items[position].name
            this.descriptionView.text = adapter.items[position].description
            Glide.with(holder.itemView.context)
                .load(adapter.items[position].photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideLoadListener(this, 9))
                .into(photoView)
            // The listeners capture position at bind time. If items changes, the adapter must be
            // notified so that rows are rebound, or taps will act on the old index.
            shareView.setOnClickListener(
                RowClickListener(
                    this@RestaurantAdapter,
                    position,
                    9
                )
            )
            this.container.setOnClickListener(EventClickListener(this@RestaurantAdapter, this, position, 6))
            this.favoriteView.setOnClickListener(ClickHandler(6))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_row_restaurant, parent, false)
        return RestaurantViewHolder(this, view)
    }

}
