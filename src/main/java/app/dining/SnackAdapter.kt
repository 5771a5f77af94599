/*
 * Binds Snack entries to card_row_snack rows held by SnackViewHolder. It fills the name and
 * description, loads the photo with Glide and sets row and favorite click listeners. Unlike the
 * other card adapters, it has no callback field and sets no share listener, which matches
 * SnackViewHolder having no share view.
 */
package app.dining

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.Snack
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SnackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before use, because getItemCount reads it on the first layout pass.
     */
    lateinit var items: ArrayList<Snack>
    lateinit var listener: (String, Bitmap) -> Any
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as SnackViewHolder).apply {
            this.nameView.text = adapter.items[position].name
            this.descriptionView.text = adapter.items[position].description
            Glide.with(holder.itemView.context)
                .load(adapter.items[position].photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideLoadListener(this, 10))
                .into(photoView)
            // Both listeners are replaced on each bind, so a recycled row reports its current
            // position.
            this.container.setOnClickListener(EventClickListener(this@SnackAdapter, this, position, 7))
            this.favoriteView.setOnClickListener(ClickHandler(7))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_row_snack, parent, false)
        return SnackViewHolder(this, view)
    }
}
