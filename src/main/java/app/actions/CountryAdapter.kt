/*
 * Feeds a RecyclerView with one row per entry in countries, showing each country's name and
 * loading its photo with Glide. GlideLoadListener type 0 reacts to the load result, and
 * RowClickListener type 0 handles taps on the row.
 */
package app.actions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.utils.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.RandomCountryModel

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until HomeActivity hands over the explore list.
     */
    var countries : ArrayList<RandomCountryModel> = ArrayList()
    var itemClickListener : ((Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewUtils.inflate(parent, "parent", R.layout.country, parent, false)
        return CountryViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CountryViewHolder
        val adapter = holder.adapter
        holder.title.text = adapter.countries[position].country
        val imageUrl = adapter.countries.get(position).photo
        // Disk caching is off, so a photo missing from Glide's memory cache is fetched again. Type
        // 0 tells the listener to treat the holder as a CountryViewHolder.
        Glide.with(holder.itemView.context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).listener( GlideLoadListener(holder, 0)).into(holder.flag)
        holder.itemView.setOnClickListener(RowClickListener(this,position,0))
    }

}
