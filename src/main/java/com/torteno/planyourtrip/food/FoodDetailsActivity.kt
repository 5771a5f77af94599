/*
 * Loads the food data for one destination country and shows it as a vertical list of category
 * cards, then hands a tapped category on to FoodSeeMoreActivity. onCreate gets the country from
 * the "country" extra or the saved destination, sets up the list and the back arrow, hides the
 * content and starts the fetch. showContent then swaps the loading animation for the content. The
 * companion object holds the chosen card name and five per-category lists that FoodSeeMoreActivity
 * reads by position, so state passes between the two screens through these shared statics as well
 * as through the intent.
 */
package com.torteno.planyourtrip.food

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.model.BarCafe
import com.torteno.planyourtrip.model.CountryFoodData
import com.torteno.planyourtrip.model.FineDining
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.Restaurant
import com.torteno.planyourtrip.model.Snack
import com.torteno.planyourtrip.model.StreetFood
import com.torteno.planyourtrip.ui.BaseActivity

import app.billing.EventLogger
import app.food.callbacks.FoodDataCallback
import app.dining.LocalCardAdapter
import app.sync.callbacks.ScreenClickHandler

import java.util.regex.Pattern

class FoodDetailsActivity : BaseActivity() {
    lateinit var countryFoodData: CountryFoodData

    /**
     * openSeeMore casts entries of this list to LocalCustomCardModel, so every entry a tap can
     * reach must be of that type or the cast throws.
     */
    val cardList = java.util.ArrayList<Any>()
    lateinit var backButton: ImageView
    lateinit var foodRecyclerView: RecyclerView
    lateinit var foodAdapter: LocalCardAdapter
    lateinit var myFirebaseEvents: EventLogger
    lateinit var mainLayout: LinearLayout
    var country = ""
    lateinit var loadingAnimation: LottieAnimationView

    companion object {

        /**
         * Set by openSeeMore before FoodSeeMoreActivity starts; that screen uses it as its title
         * and, reduced to letters, as its event name.
         */
        var selectedCardName: String = ""

        /**
         * FoodSeeMoreActivity binds these by position: 0 bars and cafés, 1 street food, 2 fine
         * dining, 3 snacks, 4 restaurants.
         */
        var barsCafeList = java.util.ArrayList<BarCafe>()
        var streetFoodList = java.util.ArrayList<StreetFood>()
        var fineDiningList = java.util.ArrayList<FineDining>()
        var snacksList = java.util.ArrayList<Snack>()
        var restaurantsList = java.util.ArrayList<Restaurant>()
    }

    override fun onBackPressed() {
        // Use the logAction method to log back button press event
        myFirebaseEvents.logAction("Food_Screen", "Food_Back")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        // A missing extra becomes the text "null" through toString(), which is why that string is
        // checked along with the empty one.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null" || country == "") {
            country = sharePrefs.getToCountry()
        }

        mainLayout = findViewById(R.id.main_layout        )
        loadingAnimation     = findViewById(R.id.loading_animation_view)
        backButton = findViewById(R.id.image_back_arrow)
        foodRecyclerView     = findViewById(R.id.food_recycler_view)
        foodAdapter = LocalCardAdapter(this)
        foodRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@FoodDetailsActivity, RecyclerView.VERTICAL, false)
            adapter = foodAdapter
        }




        val lang = sharePrefs.getLocaleLanguage()
        val pattern = Pattern.compile("ar")
        // matches() needs the whole language value to be "ar", so "ar" mirrors the arrow but a
        // value such as "ar-EG" does not.
        if (pattern.matcher(lang).matches()) {
            backButton.rotation = 180f
        }

        // Initialize Firebase event logging
        myFirebaseEvents = EventLogger(this)

        // Log screen view event
        myFirebaseEvents.logAction("Food_Screen","Food_Screen")


        // Back button click listener
        backButton.setOnClickListener {
            onBackPressed()
        }

        foodAdapter.callback = ScreenClickHandler(this, 2)
        // The content stays hidden from here until showContent runs; without a network no fetch
        // starts.
        mainLayout.visibility = View.GONE
        if (isNetworkAvailable()) {
            // The language argument is always "English", whatever locale was read above.
            val call = VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
                .fetchfooddata(country, "English")
            call.enqueue(FoodDataCallback(this, 28))
        } else {
            showNoInternetDialog()
        }
    }

    fun openSeeMore(position: Int) {
        val data = cardList[position] as LocalCustomCardModel
        val cardImg = data.mainImg

        selectedCardName = data.cardName

            // Only position and country travel in the intent; the card name goes through the
            // companion field set just above.
            val intent = Intent(this@FoodDetailsActivity, FoodSeeMoreActivity::class.java).apply {
                putExtra("position", position)
                putExtra("country", country)
            }
            startActivity(intent)

    }

    fun showContent() {
        loadingAnimation.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
    }

}
