/*
 * Handles the Retrofit reply for the CountryInfo list behind SeeMoreQuabeViaActivity. Every
 * outcome first hides loadingAnimation and shows mainLayout, so the spinner never stays up. A
 * transport failure or non-2xx response then shows the noInternet toast. A 2xx response attaches
 * dosDontSeeMoreAdapter to rvEVisa and fills it with dos and don'ts. On Android, Retrofit calls
 * back on the main thread by default, so views are changed directly.
 */
package app.quabevia

import android.view.View
import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.localcustom.SeeMoreQuabeViaActivity
import com.torteno.planyourtrip.model.CountryInfo
import com.torteno.planyourtrip.model.DosAndDont
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuabeViaCallback(val activity: SeeMoreQuabeViaActivity) : Callback<List<CountryInfo>> {

    override fun onFailure(call: Call<List<CountryInfo>>, t: Throwable) {
        activity.loadingAnimation.visibility = View.GONE
        activity.mainLayout.visibility = View.VISIBLE

        Toast.makeText(activity, activity.getResources()
            .getString(R.string.noInternet), Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<List<CountryInfo>>, response: Response<List<CountryInfo>>) {
        // isSuccessful is true only for HTTP codes 200 to 299, so a 404 or 500 gets the same toast
        // as a network failure.
        if (response.isSuccessful) {

            activity.loadingAnimation.visibility = View.GONE
            activity.mainLayout.visibility = View.VISIBLE

            val items = response.body()
            // Expects a non-empty body. Only the first country and its first quabeViaData
            // entry are shown, and a null body or empty list throws.
            val countryInfo = items?.get(0)!!
            val recyclerView = activity.rvEVisa
            val seeMoreDosAndDontAdapter = activity.dosDontSeeMoreAdapter
            recyclerView.setAdapter(seeMoreDosAndDontAdapter)
            // The cast needs the parsed list to be an ArrayList at runtime, and the notify call
            // that follows makes the attached adapter rebind with the new items.
            seeMoreDosAndDontAdapter.items = countryInfo.quabeViaData[0].dosAndDonts as ArrayList<DosAndDont>
            seeMoreDosAndDontAdapter.notifyDataSetChanged()

        } else {
            activity.loadingAnimation.visibility = View.GONE
            activity.mainLayout.visibility = View.VISIBLE

            Toast.makeText(activity, activity.getResources()
                .getString(R.string.noInternet), Toast.LENGTH_LONG).show()
        }
    }
}
