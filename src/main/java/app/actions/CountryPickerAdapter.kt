/*
 * Binds each DataModel in items to a picker row, setting the flag drawable, the country name and
 * the language text. Nothing in this adapter changes items, so the rows shown stay the ones passed
 * in at construction.
 */
package app.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.DataModel

/**
 * Country list of the picker dialogs (LocationActivity, SelectDestinationActivity). A tapped row
 * goes through RowClickListener (code 1) to listener, which hands the row's country to
 * onCountrySelected.
 */
class CountryPickerAdapter(
    val items: List<DataModel>,
    val onCountrySelected: (DataModel) -> Unit
) : RecyclerView.Adapter<CountryPickerViewHolder>() {
    /**
     * The default maps the index back to items[it], so an index outside items throws
     * IndexOutOfBoundsException. Setting listener to null makes every tap do nothing.
     */
    var listener: ((Int) -> Unit)? = { onCountrySelected(items[it]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryPickerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_picker, parent, false)
        return CountryPickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CountryPickerViewHolder, position: Int) {
        val item = items[position]
        holder.flag.setImageDrawable(item.flags)
        holder.country.text = item.country
        holder.language.text = item.language
        // A new RowClickListener is made on each bind, so a recycled row carries the position it
        // was last bound to.
        holder.itemView.setOnClickListener(RowClickListener(this, position, 1))
    }
}

class CountryPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.findViewById(R.id.ivCountryFlag)
    val country: TextView = view.findViewById(R.id.tvCountryName)
    val language: TextView = view.findViewById(R.id.tvCountryLanguage)
}
