/*
 * Shows SightSeeing entries as cards in a RecyclerView. onCreateViewHolder inflates
 * entity_card_template into a SightSeeingViewHolder. onBindViewHolder then fills in the name and
 * description, loads the photo URL with Glide and sets click listeners on the card and its action
 * button. items must be assigned before the list is laid out, because every method reads it.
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
import com.torteno.planyourtrip.model.SightSeeing
import app.utils.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SightSeeingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener : (String, Bitmap) -> Any

    lateinit var items : ArrayList<SightSeeing>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.run {
        // This cast holds because onCreateViewHolder returns only SightSeeingViewHolder, whatever
        // the view type.
        val sightSeeingViewHolder = holder as SightSeeingViewHolder

        // 1. Setting Title
        var title: String = items[position].name
        sightSeeingViewHolder.name.text = title

        // 2. Setting the description
        var description: String = items[position].description
        sightSeeingViewHolder.description.text = description

        // 3. Downloading and setting up the image on the main image.
        val modelUrl : String = items[position].photo
        val requester = Glide
            .with(sightSeeingViewHolder.itemView.context)
            .load(modelUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // into() ties the load to this card's image view. The listener is given the holder and 21.
        requester
            .listener(GlideLoadListener(sightSeeingViewHolder, 21))
            .into(sightSeeingViewHolder.image)

        // 4. Click listener for the card container.
        val cardListeners = EventClickListener(this@SightSeeingAdapter, sightSeeingViewHolder , position, 18)
        sightSeeingViewHolder.container.setOnClickListener(cardListeners)

        // 5. Click listener for the action button.
        val infoListener = ClickHandler(18)
        sightSeeingViewHolder.actionButton.setOnClickListener(infoListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewUtils.inflate(parent, "parent", R.layout.entity_card_template, parent, false)
        return SightSeeingViewHolder(this@SightSeeingAdapter, view)
    }

    /**
     * Reading the lateinit items before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
