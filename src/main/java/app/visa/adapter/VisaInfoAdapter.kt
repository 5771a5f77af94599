/*
 * Shows visa info cards in a RecyclerView, each with a title, colour text, a heading and an image
 * loaded by Glide. Every row uses one view type: onCreateViewHolder inflates the card layout into
 * a VisaInfoHolder, and onBindViewHolder fills that holder from cards and sets a click listener
 * for the row's position.
 */
package app.visa.adapter

import app.actions.RowClickListener
import app.actions.GlideLoadListener
import app.billing.AppPreferences
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LocalCustomCardModel
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy

class VisaInfoAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickListener: ((Int) -> Unit)? = null
    /**
     * getItemCount reports the size of this list and binding reads cards[position], so the list
     * must hold an entry for every position shown.
     */
    val cards = ArrayList<LocalCustomCardModel>()
    val prefs = AppPreferences(activity)

    init {
             val sharedPreferences: SharedPreferences = activity.getSharedPreferences("TransPreferences", Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        if (!prefs.isPurchased()) {
            prefs.getPreferenceInt("visa_info")
        }
        val view = layoutInflater.inflate(R.layout.item_visa_info_card, parent, false)
        return VisaInfoHolder(this, view)
    }

    override fun getItemViewType(position: Int): Int {
        if (!prefs.isPurchased()) {
            prefs.getPreferenceInt("visa_info")
        }
        // Always 0, so all rows share one view type and one layout.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
              holder as VisaInfoHolder
        // Card data is read through the holder's owning adapter rather than through this instance.
        val owner = holder.owner
        val holderType = owner.getItemViewType(position)
        // The views are looked up again on every bind and stored on the holder.
        holder.mainAnimationView = holder.itemView.findViewById(R.id.animation_view)
        val containerLayout = holder.itemView.findViewById<LinearLayout>(R.id.card_container)
        holder.tvTitle = holder.itemView.findViewById(R.id.txt_card_title)
        holder.tvBody = holder.itemView.findViewById(R.id.card_color)
        holder.tvCardHead = holder.itemView.findViewById(R.id.card_head)
        holder.ivMain = holder.itemView.findViewById(R.id.sec_Image)
        val cards = owner.cards
        val card = cards[position]
        holder.tvTitle.text = card.cardName
        holder.tvBody.text = cards[position].cardColor
        holder.tvCardHead.text = cards[position].cardHead
        // Disk caching is off, so the image is fetched again instead of being read from Glide's
        // disk cache.
        Glide.with(holder.itemView.context).load(card.mainImg).diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(GlideLoadListener(holder, 24))
            .into(holder.ivMain)
        // The position is fixed at bind time and passed, along with this adapter, to the click
        // listener.
        holder.itemView.setOnClickListener(RowClickListener(this, position, 13))
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
