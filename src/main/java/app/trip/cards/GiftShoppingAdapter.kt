/*
 * Shows GiftShopping entries as cards in a RecyclerView. onCreateViewHolder inflates
 * entity_card_template into a GiftShoppingViewHolder. onBindViewHolder then fills in the name and
 * description, loads the photo URL with Glide and sets click listeners on the card and its action
 * button. items must be assigned before the list is laid out, since every method reads it.
 */
package app.trip.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.GiftShopping
import app.utils.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GiftShoppingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener : (String, Bitmap) -> Any

    lateinit var items : ArrayList<GiftShopping>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  = holder.run {

        // This cast holds because onCreateViewHolder returns only GiftShoppingViewHolder, whatever
        // the view type.
        val viewHolder = holder as GiftShoppingViewHolder

        // 1. Setting the name
        var tripType: String = items[position].name
        viewHolder.name.text = tripType

        // 2. Setting the description
        var fare: String = items[position].description
        viewHolder.description.text = fare

        // 5.  Loading the photo into the image view
        val modelUrl : String = items[position].photo
        // DiskCacheStrategy.ALL keeps both the fetched and the decoded image on disk, so rebinding
        // a card need not download the photo again.
        val requester = Glide
            .with(viewHolder.itemView.context)
            .load(modelUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        requester
            .listener(GlideLoadListener(viewHolder, 20))
            .into(viewHolder.image)

        // 6. Click listener for the card container.
        val cardListeners = EventClickListener(this@GiftShoppingAdapter, viewHolder , position, 17)
        viewHolder.container.setOnClickListener(cardListeners)

        // 7. Click listener for the action button.
        val infoListener = ClickHandler(17)
        viewHolder.actionButton.setOnClickListener(infoListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate your layout item
        val view = ViewUtils.inflate(parent, "parent", R.layout.entity_card_template, parent, false)
        return GiftShoppingViewHolder(this@GiftShoppingAdapter, view)
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
