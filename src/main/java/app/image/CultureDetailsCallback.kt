/*
 * Turns a culture response into screen state for CultureDetailsActivity. HTTP errors and network
 * failures are only logged, so the activity's content stays hidden.
 */
package app.image

import android.util.Log
import com.torteno.planyourtrip.culture.CultureDetailsActivity
import com.torteno.planyourtrip.model.CountryCultureData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fetchculturedata callback of CultureDetailsActivity: it keeps the first country's data and
 * builds the five culture cards. A successful response must have a non-empty body, and each list
 * at least two entries, because every card reads entries 0 and 1.
 */
class CultureDetailsCallback(val activity: CultureDetailsActivity) : Callback<List<CountryCultureData>> {

    override fun onResponse(call: Call<List<CountryCultureData>>, response: Response<List<CountryCultureData>>) {
        if (response.isSuccessful) {
            // !! throws on a null body and [0] throws on an empty list; only the first country is
            // kept.
            activity.countryCultureData = response.body()!![0]
            // Must follow the assignment above, since showCards reads countryCultureData.
            activity.showCards()
            activity.showContent()
        } else {
            // The screen keeps its loading animation, as for a failed request.
            Log.e("API Error", "Response Error: ${response.code()}")
        }
    }

    override fun onFailure(call: Call<List<CountryCultureData>>, t: Throwable) {
        Log.e("API Error", "Network Error: ${t.message}")
    }
}
