package app.trip.cards

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import callbacks.BinaryCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.AverageFare
import utils.ViewUtils
import y.l_2

/**
 * items and listener must be assigned before the list is laid out. getItemCount reads items and
 * throws UninitializedPropertyAccessException if it is unset.
 */
class AverageFareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener : BinaryCallback

    lateinit var items : ArrayList<AverageFare>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  = holder.run {

        // onCreateViewHolder returns only AverageFareViewHolder, which is what lets this cast
        // hold.
        val viewHolder = holder as AverageFareViewHolder

        // 1. Setting the name
        var tripType: String = items[position].getName()
        viewHolder.name.text = tripType

        // 2. Setting the description
        var fare: String = items[position].getDescription()
        viewHolder.description.text = fare

        // 5.  Loading the photo into the image view
        val modelUrl : String = items[position].getPhoto()
        // Calling into() on a recycled ImageView replaces any load Glide still had pending for it
        // from an earlier row.
        val requester = Glide
            .e(viewHolder.itemView.context)
            .l(modelUrl)
            .d(l_2.b) as RequestBuilder<Drawable>

        requester
            .p(GlideLoadListener(viewHolder, 18))
            .into(viewHolder.image)

        // 6. Click listener for the card container.
        val cardListeners = EventClickListener(this@AverageFareAdapter, viewHolder , position, 15)
        // The listener keeps the position as it was at this bind; it is replaced on the next bind.
        viewHolder.container.setOnClickListener(cardListeners)

        // 7. Click listener for the action button.
        val infoListener = ClickHandler(15)
        viewHolder.actionButton.setOnClickListener(infoListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate your layout item
        val view = ViewUtils.f(parent, "parent", R.layout.entity_card_template, parent, false)
        return AverageFareViewHolder(this@AverageFareAdapter, view)
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
