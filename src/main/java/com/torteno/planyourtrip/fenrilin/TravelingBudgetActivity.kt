/*
 * Fetches the budget data for one destination, lists it as cards, and opens
 * FenriLinSeeMoreActivity for a chosen card. onCreate resolves the country, wires the recycler and
 * starts two requests whose FenriLinCallback objects get this activity with modes 1 and 0. The
 * per-category lists and the selected card name live in the companion, where the detail screen
 * reads them. openSeeMore records the name and passes the index and country as extras.
 */
package com.torteno.planyourtrip.fenrilin

import app.sync.callbacks.ScreenClickHandler

import app.billing.EventLogger

import app.image.ActivityClickListener

import app.fenrilin.FenriLinCallback

import app.trip.cards.LocalCardAdapter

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
import com.torteno.planyourtrip.model.AverageFare
import com.torteno.planyourtrip.model.Food
import com.torteno.planyourtrip.model.GiftShopping
import com.torteno.planyourtrip.model.InfoDataWrapper
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.SightSeeing
import com.torteno.planyourtrip.model.Trip
import com.torteno.planyourtrip.model.TripResponse
import com.torteno.planyourtrip.ui.BaseActivity

import retrofit2.Callback

import java.util.regex.Pattern

class TravelingBudgetActivity : BaseActivity() {
    lateinit var budgetAdapter : LocalCardAdapter

    lateinit var infoData : InfoDataWrapper
    lateinit var tripResponseList : TripResponse
    private lateinit var backButton : ImageView
    private lateinit var budgetRecycler : RecyclerView
    private lateinit var contentLayout : LinearLayout
    lateinit var myFirebaseEvents: EventLogger
    private lateinit var loadingAnimation : LottieAnimationView
    private var targetCountry = ""
    val cardList = mutableListOf<LocalCustomCardModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traveling_budget)
        // toString on a missing extra gives "null", hence that check in the condition below.
        targetCountry = intent.getStringExtra("country").toString()
        if(targetCountry.isEmpty() || targetCountry == "null" || targetCountry == ""){
            targetCountry = sharePrefs.getToCountry()
        }

        contentLayout = findViewById(R.id.content_layout)
        loadingAnimation = findViewById(R.id.loading_animation)
        backButton = findViewById(R.id.back_btn)
        budgetRecycler = findViewById(R.id.budget_recycler)
        budgetAdapter = LocalCardAdapter(this)
        budgetRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        budgetRecycler.adapter = budgetAdapter

        val language = sharePrefs.getLocaleLanguage()
        val pattern = Pattern.compile("ar")
        if (pattern.matcher(language).matches()){ backButton.rotation = 180f }

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("FenriLin", "FenriLin_Screen")

        backButton.setOnClickListener(ActivityClickListener(this,7))
        budgetAdapter.clickListener = ScreenClickHandler(this,4)

        // The content stays hidden until the companion showContent is called.
        cardList.clear()
        contentLayout.visibility = View.GONE

        // The info request depends on connectivity, but the air-fare request below is enqueued in
        // every case. Both run at once and may finish in either order. The casts to a
        // parameterized Callback are unchecked, so at runtime only the raw Callback type is
        // verified.
        if (isNetworkAvailable()) {
            VisaInfoRetrofitClient.getClient().create(ApiService::class.java).fetchFenriLinData(targetCountry,"English")
                .enqueue(FenriLinCallback(this,1) as Callback<List<InfoDataWrapper>>)
        } else showNoInternetDialog()

        VisaInfoRetrofitClient.getClient().create(ApiService::class.java).fetchAirFareInfo(sharePrefs.getFromCountry(), targetCountry)
            .enqueue(FenriLinCallback(this,0) as Callback<TripResponse>)
    }

    override fun onBackPressed() {
        myFirebaseEvents.logAction("TravelingBudgetActivity", "FenriLin_Back")
        super.onBackPressed()
        finish()
    }

    companion object{
        /**
         * These lists live in the companion, so they outlive any one activity and keep their
         * contents until replaced. FenriLinSeeMoreActivity reads them for positions 0 to 4.
         */
        val airFareItems = ArrayList<Trip>()
        var tripItems = ArrayList<TripResponse>()
        var budgetItems = mutableListOf<Any>()
        var sightseeingItems = ArrayList<SightSeeing>()
        var foodItems = ArrayList<Food>()
        var giftShoppingItems = ArrayList<GiftShopping>()
        var commuteItems = ArrayList<AverageFare>()
        /**
         * Set by openSeeMore and read by FenriLinSeeMoreActivity for its title and event names; it
         * keeps the last card picked.
         */
        var selectedCardName = ""
        @JvmStatic
        fun openSeeMore(context: TravelingBudgetActivity, position: Int) {
            context.cardList[position].mainImg
            selectedCardName = context.cardList[position].cardName
            val intent = Intent(context, FenriLinSeeMoreActivity::class.java).apply {
                putExtra("position", position)
                putExtra("targetCountry", context.targetCountry)
            }
            context.startActivity(intent)
        }
        @JvmStatic
        fun showContent(context: TravelingBudgetActivity) {
            context.loadingAnimation.visibility = View.GONE
            context.contentLayout.visibility = View.VISIBLE
        }
    }
}
