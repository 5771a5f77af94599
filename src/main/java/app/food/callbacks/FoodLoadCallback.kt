/*
 * Retrofit callback that ends the food screen's loading state and, when the HTTP response is
 * successful, fills the see-more list with street food. Every path first hides the loading
 * animation and shows the main layout. A failed call and an unsuccessful response also show a long
 * connection_fail toast.
 */
package app.food.callbacks

import android.view.View
import android.widget.Toast
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import com.torteno.planyourtrip.model.CountryFoodData
import com.torteno.planyourtrip.model.StreetFood
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FoodLoadCallback(private val activity: FoodSeeMoreActivity) : Callback<List<CountryFoodData>> {

    override fun onFailure(call: Call<List<CountryFoodData>>, t: Throwable) {
        activity.loadingAnimation.setVisibility(View.GONE)
        activity.mainLayout.setVisibility(View.VISIBLE)
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_fail), Toast.LENGTH_LONG).show()
    }

    override fun onResponse(
        call: Call<List<CountryFoodData>>,
        response: Response<List<CountryFoodData>>,
    ) {
        if (response.isSuccessful()) {
            activity.loadingAnimation.setVisibility(View.GONE)
            activity.mainLayout.setVisibility(View.VISIBLE)
            val foodDataList: List<CountryFoodData>? = response.body()
            val foodData: CountryFoodData
            // Only the first CountryFoodData is used, and a null body or an empty list throws here
            // after the layout is already visible.
            foodData = foodDataList?.get(0)!!
            // The adapter is attached before its items are replaced, and notifyDataSetChanged then
            // redraws the list.
            activity.rvSeeMore.setAdapter(activity.streetFoodAdapter)
            // Only the first foodData entry's streetFood is shown, and the cast needs that list to
            // be an ArrayList at runtime.
            activity.streetFoodAdapter.items = foodData.foodData[0].streetFood as ArrayList<StreetFood>
            activity.streetFoodAdapter.notifyDataSetChanged()
        } else {
            activity.loadingAnimation.setVisibility(View.GONE)
            activity.mainLayout.setVisibility(View.VISIBLE)
            Toast.makeText(activity, activity.resources.getString(R.string.connection_fail), Toast.LENGTH_LONG).show()
        }
    }
}
