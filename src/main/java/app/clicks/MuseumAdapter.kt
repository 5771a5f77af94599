/*
 * Binds Event items to event_item_home cards: the title and description come straight from the
 * event, and Glide loads its photo into the card image with full disk caching. Each bind also
 * gives the card's container an EventClickListener that holds this adapter, the holder and the
 * position. The favourite button gets a ClickHandler.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.Event
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MuseumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if read before
     * assignment. events must be set before the list first asks for getItemCount.
     */
    lateinit var listener: (String, Bitmap) -> Any
    lateinit var events: ArrayList<Event>

    /**
     * viewType is ignored, so every row uses the same layout and MuseumViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MuseumViewHolder(this,
            LayoutInflater.from(parent.context).inflate(R.layout.event_item_home, parent, false)
        )
    }

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MuseumViewHolder.
        var eventViewHolder = holder as MuseumViewHolder

        // This is always this adapter, because onCreateViewHolder passes this into the holder.
        var adapter = eventViewHolder.adapter
        var title = adapter.events.get(position).name
        eventViewHolder.title.text = title

        var description = adapter.events.get(position).description
        eventViewHolder.description.text = description

        // Listener argument 6 is distinct from the 4 and 5 used by TheaterCinemaAdapter and
        // LibraryAdapter.
        var glideRequestBuilder = Glide.with(eventViewHolder.itemView.context).load(adapter.events.get(position).photo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(GlideLoadListener(eventViewHolder, 6))
        // into() cancels any load still pending on this ImageView, so a recycled card does not end
        // up showing the previous event's photo.
        glideRequestBuilder.into(eventViewHolder.image)


        // The position is fixed when the row is bound. Argument 3 separates this adapter's clicks
        // from those of TheaterCinemaAdapter (1) and LibraryAdapter (2).
        eventViewHolder.container.setOnClickListener(EventClickListener(this, eventViewHolder, position, 3))
        // ClickHandler gets only the code, not the position or the event.
        eventViewHolder.favoriteButton.setOnClickListener(ClickHandler(3))
    }
}
