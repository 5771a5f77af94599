/*
 * Shows LocalCustomCardModel cards in a RecyclerView. updateItems replaces the backing list and
 * redraws, onCreateViewHolder inflates one layout for every row, and onBindViewHolder fills a
 * CardViewHolder from the card at that position and loads its images with Glide. A tap on a row
 * goes to a RowClickListener built from this adapter, the row position and 12.
 */
package app.trip.cards

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.RowClickListener
import app.billing.AppPreferences
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LocalCardAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any, but onBindViewHolder casts each entry to LocalCustomCardModel, so any other
     * type passed to updateItems throws ClassCastException when its row is bound.
     */
    val cards = ArrayList<Any>()
    val prefs: AppPreferences

    var clickListener: ((Any?) -> Any?)? = null


    init {

        // Built here so that getItemViewType and onCreateViewHolder can call isPurchased on it
        // from the first layout pass.
        prefs = AppPreferences(activity)

        val preferences = activity.getSharedPreferences("TransPreferences", Context.MODE_PRIVATE)
        val editor = preferences.edit()

    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Replaces the cards with [items] and redraws the list (FenriLinCallback, once enough cards are
     * built).
     */
    fun updateItems(items: List<Any>) {
        cards.clear()
        cards.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns 0 in every case, so all rows share the single view type that onCreateViewHolder
     * inflates.
     */
    override fun getItemViewType(position: Int): Int {
        val isPurchased = prefs.isPurchased()
        if (!isPurchased) {
            prefs.getPreferenceInt("travel_budget")
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        val holder = viewHolder as CardViewHolder
        val viewType = getItemViewType(position)

        // Views are looked up on every bind, so a recycled holder gets all its fields set again
        // before they are written.
        holder.mainAnimationView = holder.itemView.findViewById(R.id.animationView)
        holder.llWholeLayout = holder.itemView.findViewById(R.id.llWholeLayout)
        holder.tvTitle = holder.itemView.findViewById(R.id.tvTitle)
        holder.tvBody = holder.itemView.findViewById(R.id.tvBody)
        holder.tvCardHead = holder.itemView.findViewById(R.id.tv2)
        holder.ivMain = holder.itemView.findViewById(R.id.ivMain)
        val cardModel = cards[position] as LocalCustomCardModel
        holder.tvTitle.text = cardModel.cardName
        // tvBody shows cardColor and tvCardHead, view tv2, shows cardHead.
        holder.tvBody.text = cardModel.cardColor
        holder.tvCardHead.text = cardModel.cardHead

        // Both requests target ivMain, and the listener gets 0 for the small image and 1 for the
        // main image.
        Glide.with(holder.itemView.context)
                .load(cardModel.smallImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(ImageLoadListener(holder, 0))
                .into(holder.ivMain)
        Glide.with(holder.itemView.context)
                .load(cardModel.mainImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(ImageLoadListener(holder, 1))
                .into(holder.ivMain)

        // The position is captured at bind time and passed to the listener with the code 12.
        holder.itemView.setOnClickListener(RowClickListener(this, position, 12))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val isPurchased = prefs.isPurchased()
        if (!isPurchased) {
            prefs.getPreferenceInt("travel_budget")
        }

        val view = inflater.inflate(R.layout.native_ad_collapsible, parent, false)
        return CardViewHolder(view)
    }

}
