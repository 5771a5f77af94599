/*
 * Shows Food entries as cards in a RecyclerView. onCreateViewHolder inflates entity_card_template
 * into a FoodViewHolder. onBindViewHolder then fills in the name and description, loads the photo
 * URL with Glide and sets click listeners on the card and its action button. items must be
 * assigned before the list is laid out, because every method reads it.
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
import com.torteno.planyourtrip.model.Food
import app.utils.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FoodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener : (String, Bitmap) -> Any

    lateinit var items: ArrayList<Food>


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.run{
        // This cast holds because onCreateViewHolder returns only FoodViewHolder, whatever the
        // view type.
        val foodViewHolder = holder as FoodViewHolder

        // 1. Setting Title
        var title: String = items[position].name
        foodViewHolder.name.text = title

        // 2. Setting the description
        var description: String = items[position].description
        foodViewHolder.description.text = description

        // 3. Downloading and setting up the image on the main image.
        val modelUrl : String = items[position].photo
        // With DiskCacheStrategy.ALL, both the fetched and the decoded photo stay on disk, so a
        // recycled card shows it again without a new download.
        val requester = Glide
            .with(foodViewHolder.itemView.context)
            .load(modelUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        requester
            .listener(GlideLoadListener(foodViewHolder, 19))
            .into(foodViewHolder.image)

        // 4. Click listener for the card container.
        val cardListeners = EventClickListener(this@FoodAdapter, foodViewHolder , position, 16)
        foodViewHolder.container.setOnClickListener(cardListeners)

        // 5. Click listener for the action button.
        val infoListener = ClickHandler(16)
        foodViewHolder.actionButton.setOnClickListener(infoListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewUtils.inflate(parent, "parent", R.layout.entity_card_template, parent, false)
        return FoodViewHolder(this@FoodAdapter, view)
    }

    /**
     * Reading the lateinit items before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
