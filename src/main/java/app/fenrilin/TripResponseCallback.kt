/*
 * Retrofit callback that shows the air fares for a trip in the see-more list. Every outcome first
 * calls showContent. Failures and non-2xx responses then show a long load-error toast and log the
 * error. On success the one body becomes two Trip rows, installed through airFareAdapter.
 */
package app.fenrilin

import android.util.Log
import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.Trip
import com.torteno.planyourtrip.model.TripResponse
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity

class TripResponseCallback(private val activity: FenriLinSeeMoreActivity) :
    retrofit2.Callback<TripResponse> {

    override fun onFailure(
        call: retrofit2.Call<TripResponse>,
        t: Throwable
    ) {
        activity.showContent()
        Toast.makeText(activity, activity.resources.getString(R.string.travel_budget_load_error), Toast.LENGTH_LONG).show()
        Log.e("API Error", "Network Error: ${t.message}")
    }

    override fun onResponse(
        call: retrofit2.Call<TripResponse>,
        response: retrofit2.Response<TripResponse>
    ) {
        if (response.isSuccessful) {

            activity.showContent()

            // Throws if a 2xx response has no body.
            val tripResponse = response.body()!!
            var tripList = ArrayList<Trip>()

            tripList = ArrayList()
            // responses[0] is tripResponse itself, so the rows read the one body twice over.
            val responses = arrayListOf(tripResponse)
            // The one-way row is added first and the round-trip row second, so they appear at
            // positions 0 and 1.
            tripList.add(
                Trip(
                    responses[0].oneWay.tripType,
                    responses[0].oneWay.sourceCountry,
                    responses[0].oneWay.targetCountry,
                    responses[0].oneWay.ticketFare
                )
            )
            tripList.add(
                Trip(
                    responses[0].roundTrip.tripType,
                    responses[0].roundTrip.sourceCountry,
                    responses[0].roundTrip.targetCountry,
                    responses[0].roundTrip.ticketFare
                )
            )

            // The recycler's adapter is swapped before trips is set, replacing any list this
            // activity showed before.
            activity.seeMoreRecycler.adapter = activity.airFareAdapter

            activity.airFareAdapter.apply {
                trips = tripList
            }.notifyDataSetChanged()

            // Writes the parsed response to standard output in addition to the list.
            println(tripResponse)

        } else {

            activity.showContent()
            Toast.makeText(activity, activity.resources.getString(R.string.travel_budget_load_error), Toast.LENGTH_LONG).show()
            // errorBody may be null, in which case the log shows "null".
            Log.e("API Error", "Response Error: ${response.errorBody()?.string()}")

        }
    }
}
