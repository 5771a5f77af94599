/*
 * Binds LanguageModel cells with a flag resource and a name, and marks one cell as selected by
 * comparing its position with the shared LanguageActivity.position. The selection is worked out
 * only in onBindViewHolder. After that value changes, the cells must be rebound, for example with
 * notifyDataSetChanged, before the check mark moves.
 */
package app.actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LanguageModel
import com.torteno.planyourtrip.ui.LanguageActivity

/**
 * Grid of languages on LanguageActivity. The cell at LanguageActivity.position is shown as
 * selected; a tap hands the cell's position to listener.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {
    /**
     * Must be assigned before the first onCreateViewHolder, which inflates with it instead of
     * parent.context.
     */
    lateinit var context: Context
    var items: ArrayList<LanguageModel> = ArrayList()
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.flag.setImageResource(item.flags)
        holder.name.text = item.languageName
        // Example: with LanguageActivity.position at 2, only the third cell is selected, and a
        // value outside the list selects none.
        val selected = position == LanguageActivity.position
        holder.itemView.isSelected = selected
        holder.check.visibility = if (selected) View.VISIBLE else View.GONE
        // The position is read when the tap happens, not at bind time. It can be
        // RecyclerView.NO_POSITION (-1), for example right after notifyDataSetChanged and before
        // the next layout, and that -1 is passed on to listener as is.
        holder.itemView.setOnClickListener { listener?.invoke(holder.adapterPosition) }
    }
}

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.findViewById(R.id.ivLanguageFlag)
    val name: TextView = view.findViewById(R.id.tvLanguageName)
    val check: ImageView = view.findViewById(R.id.ivLanguageSelected)
}
