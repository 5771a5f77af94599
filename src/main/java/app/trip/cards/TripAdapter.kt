/*
 * Shows Trip entries as cards in a RecyclerView using trip_card_template. onBindViewHolder writes
 * the trip type, fare, source country and target country into a TripViewHolder. It then loads a
 * bundled asset image, chosen by position, through Glide and sets click listeners on the card and
 * the info button. trips must be assigned before the list is laid out, since both getItemCount and
 * binding read it.
 */
package app.trip.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.GlideLoadListener
import app.clicks.ClickHandler
import app.clicks.EventClickListener
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.Trip
import app.utils.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TripAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener : (String, Bitmap) -> Any

    lateinit var trips : ArrayList<Trip>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  = holder.run {

        val trip = trips[position]

        val holder1 = holder as TripViewHolder

        // 1. Setting the trip type
        var tripType: String = trip.tripType
        holder1.tripType.text = tripType

        // 2. Setting the fare
        var fare: String = trip.ticketFare+ "$"
        holder1.fare.text = fare

        // 3. Setting Source Country
        var sourceCountry : String = trip.sourceCountry
        holder1.sourceCountry.text = sourceCountry

        // 4. Setting Target Country
        var targetCountry : String  = trip.targetCountry
        holder1.targetCountry.text = targetCountry

        // 5.  Setting image logo according to the position
        val modelUrl : String =
            if (position == 0) "file:///android_asset/airfare/one_way.webp"
            else "file:///android_asset/airfare/round_trip.webp"

        val requester = Glide
            .with(holder1.itemView.context)
            .load(modelUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        requester
            .listener(GlideLoadListener(holder1, 17))
            .into(holder1.tripImage)

        // 6. Click listener for the card container.
        val cardListeners = EventClickListener(this@TripAdapter, holder1 , position, 14)
        holder1.container.setOnClickListener(cardListeners)

        // 7. Click listener for the info button.
        val infoListener = ClickHandler(14)
        holder1.infoButton.setOnClickListener(infoListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate your layout item
        val view = ViewUtils.inflate(parent, "parent", R.layout.trip_card_template, parent, false)
        return TripViewHolder(this@TripAdapter, view)
    }
    override fun getItemCount(): Int {
        return trips.size
    }
}
