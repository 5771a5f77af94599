/*
 * Binds HowToDress entries to row_factors_c rows held by HowToDressViewHolder. On each bind the
 * title and description are set, Glide loads the photo with a GlideLoadListener, and the container
 * and action button get fresh click listeners. items is lateinit and must be assigned before the
 * first layout pass, otherwise getItemCount throws UninitializedPropertyAccessException.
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
import com.torteno.planyourtrip.model.HowToDress

class HowToDressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var cardCallback: (String, Bitmap) -> Unit
    lateinit var items: ArrayList<HowToDress>


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HowToDressViewHolder
        // Every holder from onCreateViewHolder was built with this, so holder.adapter is this
        // adapter.
        val adapter = holder.adapter
        holder.titleView.text = adapter.items[position].name
        holder.descriptionView.text = adapter.items[position].description
        val request = Glide.with(holder.itemView.context)
            .load(adapter.items[position].photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        request.listener(GlideLoadListener(holder, 14))
        request.into(holder.imageView)
        // Rebuilt on each bind so the listener captures the position of the row it now serves.
        holder.containerLayout.setOnClickListener(EventClickListener(this, holder, position, 11))
        holder.actionButton.setOnClickListener(ClickHandler(11))
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val row = inflater.inflate(R.layout.row_factors_c, viewGroup, false)
        return HowToDressViewHolder(this,row)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
