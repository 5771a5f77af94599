/*
 * Retrofit callback that fills CultureSeeMoreActivity's art-festival list. Every outcome first
 * calls showMainLayout. A network failure or a non-2xx response then shows a long error toast. A
 * success attaches the adapter to the recycler view, replaces its events with the first country's
 * festivals and redraws the list.
 */
package app.image

import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.culture.CultureSeeMoreActivity
import com.torteno.planyourtrip.model.CountryCultureData
import com.torteno.planyourtrip.model.Event
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CultureCallback(val activity: CultureSeeMoreActivity) :
    Callback<List<CountryCultureData>> {

    override fun onFailure(call: Call<List<CountryCultureData>>, t: Throwable) {
        activity.showMainLayout()
        Toast.makeText(
            activity, activity.resources.getString(R.string.error_loading_data),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onResponse(
        call: Call<List<CountryCultureData>>,
        response: Response<List<CountryCultureData>>
    ) {
        if (response.isSuccessful) {
            activity.showMainLayout()
            val countryList = response.body()
            // Reads only the first country here, and within it only the first culture entry on the
            // following lines.
            val countryInfos: CountryCultureData = countryList?.get(0)!!
            activity.getSeeMoreRecyclerView().adapter = activity.artFestivalsAdapter
            // The cast needs the parsed list to be an ArrayList, which is what Gson builds for
            // List fields by default.
            activity.artFestivalsAdapter.events = countryInfos.cultureData?.get(0)?.artFestivals as ArrayList<Event>
            // Redraws every row, because the whole list was swapped rather than edited item by
            // item.
            activity.artFestivalsAdapter.notifyDataSetChanged()
        } else {
            activity.showMainLayout()
            Toast.makeText(
                activity, activity.resources.getString(R.string.error_loading_data),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
