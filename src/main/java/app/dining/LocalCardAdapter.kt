/*
 * Shows LocalCustomCardModel cards in local_card_layout rows through LocalCardViewHolder. Unlike
 * the other adapters here, it takes an Activity and builds AppPreferences from it. Its items list
 * starts empty, so getItemCount is 0 until entries are added. Each bind points the holder's fields
 * at the row's views, fills three text views, starts two Glide requests into the same ImageView
 * and sets a click listener on the llMore container.
 */
package app.dining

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

class LocalCardAdapter(
    activity: Activity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created empty and never replaced. Callers add to this list and must notify the adapter
     * themselves.
     */
    val items = ArrayList<LocalCustomCardModel>()
    lateinit var callback: (Any?) -> Any?
    private val preferences = AppPreferences(activity)

    init {
        val sharedPreferences = activity.getSharedPreferences(
           "TransPreferences",
            Context.MODE_PRIVATE
        )
        val edit = sharedPreferences.edit()
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Returns 0 for every position, so all rows share one view type and one layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (!this.preferences.isPurchased()) {
            this.preferences.getPreferenceInt("food_details")
        }
        return 0
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LocalCardViewHolder).apply {

            adapter.getItemViewType(position)

            // Every field used below is assigned here from itemView on each bind, before any text
            // or image is set.
            this.mainAnimationView = this.itemView
                .findViewById(R.id.progressbar)
            this.llMore = this.itemView.findViewById(R.id.container)
            this.tvTitle = this.itemView.findViewById(R.id.cardName)
            this.tvBody = this.itemView.findViewById(R.id.cardColor)
            this.tvCardHead = this.itemView.findViewById(R.id.cardHead)
            this.ivMain = this.itemView.findViewById(R.id.cardPhoto)

            val cardModel = adapter.items[position]

            this.tvTitle.text = cardModel.cardName
            this.tvBody.text = cardModel.cardColor
            this.tvCardHead.text = cardModel.cardHead
            // The small image is requested first with mode 0, which only hides the animation. The
            // main image follows with mode 1, which also makes ivMain visible when it is ready.
            Glide.with(holder.itemView.context)
                .load(cardModel.smallImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideImageListener(this, 0))
                .into(ivMain)
            Glide.with(holder.itemView.context).load(cardModel.mainImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(GlideImageListener(this, 1)).into(ivMain)

            this.llMore.setOnClickListener(
                RowClickListener(
                    this@LocalCardAdapter,
                    position,
                    8
                )
            )
        }
    }

    /**
     * viewType is not used, so every row gets a holder built from local_card_layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (!this.preferences.isPurchased()) {
            this.preferences.getPreferenceInt("food_details")
        }

        return LocalCardViewHolder(this, inflater.inflate(R.layout.local_card_layout, parent, false))
    }
}
