/*
 * Binds DosAndDont entries to row_factors_c rows held by DosAndDontViewHolder. Each bind sets
 * title and description, loads the photo with Glide under a GlideLoadListener, and sets new click
 * listeners on the container and action button. items is lateinit, so it must be assigned before
 * the list first lays out, or getItemCount throws UninitializedPropertyAccessException.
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
import com.torteno.planyourtrip.model.DosAndDont

class DosAndDontAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var cardCallback: (String, Bitmap) -> Unit
    lateinit var items: ArrayList<DosAndDont>


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DosAndDontViewHolder
        // holder.adapter is this adapter for every holder made by onCreateViewHolder, which passes
        // this.
        val adapter = holder.adapter
        holder.titleView.text = adapter.items[position].name
        holder.descriptionView.text = adapter.items[position].description
        val request = Glide.with(holder.itemView.context)
            .load(adapter.items[position].photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        request.listener(GlideLoadListener(holder, 12))
        request.into(holder.imageView)
        // Replaced on every bind so the listener carries this row's position.
        holder.containerLayout.setOnClickListener(EventClickListener(this, holder, position, 9))
        holder.actionButton.setOnClickListener(ClickHandler(9))
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val row = inflater.inflate(R.layout.row_factors_c, viewGroup, false)
        return DosAndDontViewHolder(this,row)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
