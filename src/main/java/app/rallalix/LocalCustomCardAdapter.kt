package app.rallalix

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.actions.RowClickListener
import app.billing.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LocalCustomCardModel

/**
 * Shows LocalCustomCardModel cards. items starts empty and, being a val, is filled in place by
 * callers before they notify the adapter.
 */
class LocalCustomCardAdapter(activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Must be assigned before anything reads it, as it is lateinit.
     */
    public lateinit var itemCallback: (Any?) -> Any?
    val items = ArrayList<LocalCustomCardModel>()
    val prefs: AppPreferences
    init {
        prefs = AppPreferences(activity)
        // The preferences and their editor are opened but nothing is written
        val prefsL: SharedPreferences = activity.getSharedPreferences(
            "TransPreferences",
            MODE_PRIVATE
        )
        val editor = prefsL.edit()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type; the purchase state is only read
        if(!prefs.isPurchased()){
            prefs.getPreferenceInt("local_custom")
        }
        return 0
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns LocalCustomViewHolder, so this cast holds.
        viewHolder as LocalCustomViewHolder
        val adapter = viewHolder.adapter
        adapter.getItemViewType(position)
        // The views are looked up on every bind and stored on the holder. CardImageLoadListener
        // reads mainAnimationView and ivMain when a load finishes, so these assignments must come
        // before the Glide requests.
        viewHolder.mainAnimationView = viewHolder.itemView.findViewById(R.id.animation_view)
        val layout: LinearLayout = viewHolder.itemView.findViewById(R.id.layout_main)
        viewHolder.tvTitle = viewHolder.itemView.findViewById(R.id.title)
        viewHolder.tvBody = viewHolder.itemView.findViewById(R.id.tvBody)
        viewHolder.tvCardHead = viewHolder.itemView.findViewById(R.id.tv2)
        viewHolder.ivMain = viewHolder.itemView.findViewById(R.id.image)
        val model = adapter.items[position]
        viewHolder.tvTitle.text = model.cardName
        viewHolder.tvBody.text = model.cardColor
        viewHolder.tvCardHead.text = model.cardHead

        // The small image is loaded first, then the main image into the same view
        val smallImageRequest = Glide.with(viewHolder.itemView.context)
            .load(model.smallImage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        smallImageRequest.listener(CardImageLoadListener(viewHolder, 0))
        smallImageRequest.into(viewHolder.ivMain)

        // Glide ties one request to each target, so starting this request on ivMain replaces the
        // small-image request.
        val mainImageRequest = Glide.with(viewHolder.itemView.context)
            .load(model.mainImg)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        mainImageRequest.listener(CardImageLoadListener(viewHolder, 1))
        mainImageRequest.into(viewHolder.ivMain)

        getItemViewType(position)
        // This adapter passes 11 to RowClickListener, where StreetFoodAdapter passes 10. The
        // listener is replaced on every bind so it captures this row's position.
        viewHolder.itemView.setOnClickListener(RowClickListener(this, position, 11))

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        if(!prefs.isPurchased()){
            prefs.getPreferenceInt("local_custom")
        }
        val row = inflater.inflate(R.layout.row_local_custom, viewGroup, false)
        return LocalCustomViewHolder(this, row)
    }



}
