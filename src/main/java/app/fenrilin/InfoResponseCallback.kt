/*
 * Retrofit callback that fills the see-more list with one of three info categories. A failed call
 * or a non-2xx response shows a long load-error toast and leaves the list untouched. A successful
 * response reveals the content, then reads only the first wrapper and its first infoData entry.
 * Based on requestType, it installs the matching activity adapter on seeMoreRecycler, replaces
 * that adapter's items and notifies it, so one activity screen can show different lists.
 */
package app.fenrilin

import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.AverageFare
import com.torteno.planyourtrip.model.GiftShopping
import com.torteno.planyourtrip.model.InfoDataWrapper
import com.torteno.planyourtrip.model.SightSeeing
import com.torteno.planyourtrip.fenrilin.FenriLinSeeMoreActivity
import retrofit2.Call
import retrofit2.Callback

class InfoResponseCallback(
    private val activity: FenriLinSeeMoreActivity,
    private val requestType: Int
) : Callback<List<InfoDataWrapper>> {

    override fun onFailure(
        call: Call<List<InfoDataWrapper>>,
        t: Throwable
    ) {
        Toast.makeText(activity, activity.resources.getString(R.string.travel_budget_load_error), Toast.LENGTH_LONG)
            .show()
    }

    override fun onResponse(
        call: retrofit2.Call<List<InfoDataWrapper>>,
        response: retrofit2.Response<List<InfoDataWrapper>>
    ) {
        if (response.isSuccessful) {

            activity.showContent()

            // Throws if the body is null or the list is empty, and only element 0 is read.
            val infoResponse: InfoDataWrapper = response.body()!![0]

            // 11 shows average fares, 12 gift shopping, any other type sightseeing
            if (requestType == 11) {

                // The adapter is installed before its items are replaced, so the recycler shows
                // the new rows after notifyDataSetChanged.
                activity.seeMoreRecycler.adapter = activity.commuteAdapter
                activity.commuteAdapter.apply {
                    items = infoResponse.infoData[0].averageFare as ArrayList<AverageFare>
                }.notifyDataSetChanged()

            } else if (requestType == 12) {

                activity.seeMoreRecycler.adapter = activity.giftShoppingAdapter
                activity.giftShoppingAdapter.apply {
                    items = infoResponse.infoData[0].giftShopping as ArrayList<GiftShopping>
                }.notifyDataSetChanged()

            } else {

                activity.seeMoreRecycler.adapter = activity.sightseeingAdapter
                activity.sightseeingAdapter.apply {
                    items = infoResponse.infoData[0].SightSeeing as ArrayList<SightSeeing>
                }.notifyDataSetChanged()

            }

        } else {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.travel_budget_load_error),
                Toast.LENGTH_LONG
            ).show()
        }

    }
}
