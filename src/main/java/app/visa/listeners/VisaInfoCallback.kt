package app.visa.listeners

import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.VisaInfo
import com.torteno.planyourtrip.visainfo.VisaInfoActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisaInfoCallback(private val activity: VisaInfoActivity) : Callback<List<VisaInfo>> {

    override fun onFailure(call: Call<List<VisaInfo>>, t: Throwable) {
        VisaInfoActivity.showContent(activity)
        Toast.makeText(activity, activity.resources.getString(R.string.error_response), Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<List<VisaInfo>>, response: Response<List<VisaInfo>>) {
        if (response.isSuccessful) {
            // A null or empty body, empty targetCountries, or a visatype that is not an ArrayList
            // throws in here, and the catch shows the error as a non-2xx response does.
            try {
                activity.visaInfo = response.body()?.get(0)!!
                // Content is shown before the rest of the parsing, so a later throw leaves it
                // visible.
                VisaInfoActivity.showContent(activity)
                val imageUri: String = activity.visaInfo.targetCountries!![0].targetcountry.photo
                VisaInfoActivity.visaTypes = activity.visaInfo.targetCountries?.get(0)?.visatype as ArrayList<VisaInfo.VisaType>
                VisaInfoActivity.populateCards(activity)
                // The adapter's list is replaced wholesale with the cards built by populateCards,
                // then fully refreshed.
                activity.visaInfoAdapter.cards.apply {
                    clear()
                    addAll(activity.cards)
                    activity.visaInfoAdapter.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                VisaInfoActivity.showContent(activity)
                Toast.makeText(activity, activity.resources.getString(R.string.error_response), Toast.LENGTH_LONG).show()
            }
        } else {
            // A non-2xx response shows content and a toast.
            VisaInfoActivity.showContent(activity)

            Toast.makeText(activity, activity.resources.getString(R.string.error_response), Toast.LENGTH_LONG).show()
        }
    }
}
