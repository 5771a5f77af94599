/*
 * RecyclerView adapter that binds NoGoArea items to guide cards. It sets text from the item's name
 * and description, loads the photo through Glide with a GlideLoadListener tagged 15, and attaches
 * click handlers tagged 12.
 */
package app.rallalix

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.NoGoArea

class NoGoAreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var callback: ((String, Bitmap) -> Unit)? = null
    /**
     * Must be assigned before the adapter is attached, or getItemCount throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<NoGoArea>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val vh = holder as NoGoAreaViewHolder

        // vh.adapter is this adapter, set in onCreateViewHolder, so this reads the same items
        // list.
        vh.nameView.text = vh.adapter.items[position].name
        vh.descriptionView.text = vh.adapter.items[position].description

        Glide.with(vh.itemView.context)
            .load(vh.adapter.items[position].photo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(GlideLoadListener(vh, 15))
            .into(vh.photoView)

        // The position is captured at bind time, so the listener keeps it until the holder is
        // bound again.
        vh.container.setOnClickListener(EventClickListener(this, vh, position, 12))
        vh.infoButton.setOnClickListener(ClickHandler(12))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_card_guide, parent, false)
        return NoGoAreaViewHolder(this, view)
    }
}
