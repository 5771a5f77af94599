/*
 * Shows LocalCustomCardModel entries as cards in a RecyclerView, inflating item_culture_card for
 * each row. onCreateViewHolder wraps each view in an ItemViewHolder tied to this adapter.
 * onBindViewHolder finds the row's views, fills its texts from the model at that position, starts
 * two Glide image loads and attaches a RowClickListener. Callers fill cards before rows are bound.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.RowClickListener
import app.billing.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LocalCustomCardAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are stored as Any, and onBindViewHolder casts each one to LocalCustomCardModel, so any
     * other type here throws ClassCastException when its row is bound.
     */
    val cards = ArrayList<Any>()

    val preferenceHelper: AppPreferences = AppPreferences(activity)

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: (Any?) -> Any?

    init {
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("TransPreferences", Context.MODE_PRIVATE)
        sharedPreferences.edit()
    }

    override fun getItemViewType(position: Int): Int {
        // Only a single view type is used
        if (!preferenceHelper.isPurchased()) {
            preferenceHelper.getPreferenceInt("culture_details")
        }
        return 0
   }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (!preferenceHelper.isPurchased()) {
                preferenceHelper.getPreferenceInt("culture_details")
            }
            val view: View = inflater.inflate(R.layout.item_culture_card, parent, false)

            return ItemViewHolder(this, view)
    }

    /**
     * The row count follows cards directly, so callers must notify the adapter after changing the
     * list.
     */
    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder

        val adapter = itemViewHolder.adapter

        adapter.getItemViewType(position)

        // Views are looked up on every bind and stored on the holder, replacing whatever an
        // earlier bind stored there.
        itemViewHolder.mainAnimationView =
            itemViewHolder.itemView.findViewById(R.id.animationView) as LottieAnimationView
        val linearLayout =
            itemViewHolder.itemView.findViewById(R.id.rootContainer) as LinearLayout

        itemViewHolder.tvTitle =
            itemViewHolder.itemView.findViewById(R.id.title) as TextView

        itemViewHolder.tvBody =
            itemViewHolder.itemView.findViewById(R.id.subtitleText) as TextView

        itemViewHolder.tvCardHead =
            itemViewHolder.itemView.findViewById(R.id.bodyText) as TextView

        itemViewHolder.ivMain =
            itemViewHolder.itemView.findViewById(R.id.event_image_item) as ImageView

            // The position indexes cards directly, and getItemCount keeps it below cards.size.
            val localCustomCard = adapter.cards[position] as LocalCustomCardModel

            itemViewHolder.tvTitle.text = localCustomCard.cardName
            itemViewHolder.tvBody.text = localCustomCard.cardColor
            itemViewHolder.tvCardHead.text = localCustomCard.cardHead

            // Tag 0 marks the listener for smallImage and tag 1 marks the one for mainImg. Both
            // loads cache the source and the transformed result on disk.
            Glide.with(itemViewHolder.itemView.context)
                .load(localCustomCard.smallImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideImageListener(itemViewHolder, 0))
                .into(itemViewHolder.ivMain)

            Glide.with(itemViewHolder.itemView.context)
                .load(localCustomCard.mainImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideImageListener(itemViewHolder, 1))
                .into(itemViewHolder.ivMain)


        getItemViewType(position)
        // The position is captured at bind time, so the listener passes the index the row had when
        // it was last bound.
        itemViewHolder.itemView.setOnClickListener(RowClickListener(this, position, 5))

    }

}
