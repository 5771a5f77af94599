/*
 * Shows a list of Event records as item_event_main cards. Binding sets the name and description,
 * loads the photo with Glide into the image view, and attaches click listeners. Tapping a card's
 * container goes to EventClickListener with code 0, which snapshots the card and hands the event
 * name and bitmap to shareCallback.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.Event

class EventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count or binds a row, because
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var events: ArrayList<Event>

    var shareCallback: ((String, Bitmap) -> Any)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_event_main, parent, false)!!
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eventHolder = holder as EventViewHolder
        val adapter = eventHolder.adapter
        eventHolder.title.text = adapter.events[position].name
        eventHolder.description.text = adapter.events[position].description
        // DiskCacheStrategy.NONE keeps this photo out of Glide's disk cache, so a rebound row
        // fetches it again unless the memory cache still holds it.
        Glide.with(eventHolder.itemView.context)
            .load(adapter.events[position].photo)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .listener(GlideLoadListener(eventHolder, 3))
            .into(eventHolder.image)
        eventHolder.container.setOnClickListener(
            EventClickListener(
                this,
                eventHolder,
                position,
                0
            )
        )
        eventHolder.actionButton.setOnClickListener(ClickHandler(0))
    }

    override fun getItemCount(): Int {
        return events.size
    }
}
