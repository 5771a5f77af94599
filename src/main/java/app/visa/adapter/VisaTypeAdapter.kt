/*
 * Lists visa types as cards: onCreateViewHolder inflates a CardHolder tied to this adapter, and
 * onBindViewHolder fills the title, the description and a Glide-loaded photo, then sets the click
 * handlers.
 */
package app.visa.adapter

import app.clicks.ClickHandler
import app.clicks.EventClickListener
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.model.VisaInfo
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.actions.GlideLoadListener

class VisaTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var visaTypes: ArrayList<VisaInfo.VisaType>? = null
    var callback: ((Any?, Any?) -> Any?)? = null

    override fun getItemCount(): Int {
        // visaTypes must be set before the RecyclerView asks for the count, otherwise !! throws
        // NullPointerException.
        return visaTypes!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder: CardHolder = holder as CardHolder
        // Items are read through the holder's owner, which is this adapter whenever the holder
        // came from onCreateViewHolder.
        val containingAdapter = cardHolder.owner

        cardHolder.itemTitle.text = containingAdapter.visaTypes!![position].name
        cardHolder.itemDescription.text = containingAdapter.visaTypes!![position].description

        Glide.with(cardHolder.itemView.context).load(containingAdapter.visaTypes!![position].photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE).listener(GlideLoadListener(cardHolder, 25)).into(cardHolder.itemImage)

        // The container click receives this adapter, the holder and the position at bind time; the
        // badge icon gets a handler that receives none of these.
        val clickListener = EventClickListener(this, cardHolder, position, 19)
               cardHolder.itemContainer.setOnClickListener(clickListener)
               cardHolder.badgeIcon.setOnClickListener(ClickHandler(19))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardHolder(this@VisaTypeAdapter,
            LayoutInflater.from(parent.context).inflate(2131558483, parent, false))
    }
}
