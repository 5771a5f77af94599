/*
 * Shows the local-customs card list for one country and starts the request for that country's
 * data. onCreate sets up the RecyclerView and its adapter and hides the content. It then takes the
 * country from the intent extra or the stored destination and enqueues fetchlocalcustomsdata with
 * a Dispatcher. showMainLayout later swaps the loading animation for the content. The companion
 * lists and title are static state that SeeMoreQuabeViaActivity reads, and openSeeMore passes it
 * the tapped position and the country.
 */
package com.torteno.planyourtrip.localcustom

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.binder.Dispatcher
import app.billing.EventLogger
import app.rallalix.LocalCustomCardAdapter
import app.sync.callbacks.ScreenClickHandler

import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.model.CountryInfo
import com.torteno.planyourtrip.model.DosAndDont
import com.torteno.planyourtrip.model.Etiquette
import com.torteno.planyourtrip.model.HowToDress
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.NoGoArea
import com.torteno.planyourtrip.model.WhatNotToSay
import com.torteno.planyourtrip.ui.BaseActivity

import retrofit2.Callback

import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Card list screen. It fetches a country's customs data and stores it in the companion lists,
 * which SeeMoreQuabeViaActivity reads by card position.
 */
class QuabeViaActivity : BaseActivity() {

    lateinit var quabeViaAdapter: LocalCustomCardAdapter

    /**
     * Starts empty; onCreate copies whatever it holds at that moment into the adapter, and
     * openSeeMore reads card names from it by position.
     */
    val cards = ArrayList<LocalCustomCardModel>()
    lateinit var recyclerView: RecyclerView
    lateinit var myFirebaseEvents: EventLogger
    lateinit var mainLayout: RelativeLayout
    lateinit var loadingAnimation: LottieAnimationView

    lateinit var ivBack: ImageView
    /**
     * Set in onCreate only when the network is available, from the "country" extra or else the
     * stored destination; otherwise it stays empty and openSeeMore passes that on.
     */
    var country = ""

    override fun onBackPressed() {
        myFirebaseEvents.logAction("QuabeViaActivity", "QuabeVia_Back")
        finish()
    }

    /**
     * These lists are shared across activities through the companion. A card tap stores its
     * section's items from the loaded countryInfo in the matching list.
     */
    companion object {
        /**
         * The five lists start empty; SeeMoreQuabeViaActivity hands whichever one the position
         * selects straight to its adapter.
         */
        var dosDontsList = ArrayList<DosAndDont>()
        var etiquettesList = ArrayList<Etiquette>()
        var howToDressList = ArrayList<HowToDress>()
        var whatNotToSayList = ArrayList<WhatNotToSay>()
        var noGoAreasList = ArrayList<NoGoArea>()
        var countryInfo: CountryInfo? = null
        var title = ""

        /**
         * The position passed here picks the section in SeeMoreQuabeViaActivity: 0 to 4 map to
         * the five lists in the order they are declared above.
         */
        fun openSeeMore(activity: QuabeViaActivity, position: Int) {
            // position must be a valid index into cards, or this lookup throws before any screen
            // opens.
            val title = activity.cards[position].cardName.replace(" ", "")
            val intent = Intent(activity, SeeMoreQuabeViaActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("country", activity.country)
            activity.startActivity(intent)
        }

        /**
         * This is the only step that makes mainLayout visible again after onCreate hides it.
         */
        fun showMainLayout(activity: QuabeViaActivity) {
            activity.loadingAnimation.visibility = View.GONE
            activity.mainLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_customs)

        loadingAnimation = findViewById(R.id.loadingAnimation)
        mainLayout = findViewById(R.id.mainLayout)
        ivBack = findViewById<ImageView>(R.id.iv_back)
        recyclerView = findViewById(R.id.recycler_View)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )

        quabeViaAdapter = LocalCustomCardAdapter(this)
        recyclerView.adapter = quabeViaAdapter

        quabeViaAdapter.items.addAll(cards)
        val langCode = sharePrefs.getLocaleLanguage()
        // matches() needs the whole code to equal "ar", so "ar" flips the back arrow but "ar-SA"
        // or "en" do not.
        val isRtl = Pattern.compile("ar").matcher(langCode).matches()

        if (isRtl) {
            ivBack.rotation = 180f
        }

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("QuabeVia", "QuabeVia_Screen")

        ivBack.setOnClickListener {
            onBackPressed()
        }

        quabeViaAdapter.itemCallback = ScreenClickHandler(this, 3)
        // The content stays hidden until the response (Dispatcher type 5) calls showMainLayout.
        mainLayout.visibility = View.GONE

        if (isNetworkAvailable()) {

            // getStringExtra gives null when the extra is absent, and toString() turns that into
            // the text "null", which the check below catches.
            country = intent.getStringExtra("country").toString()

            if(country.isEmpty()||country=="null"||country==""){
                country = sharePrefs.getToCountry()
            }

            // The language argument is always "English", whatever locale was read above; the cast
            // lets the Dispatcher serve as the Callback for the List<CountryInfo> response.
            VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
                .fetchlocalcustomsdata(
                    country,
                    "English"
                ).enqueue(Dispatcher(this, 5) as Callback<List<CountryInfo>>)
        } else {
           // Without a network no request is made, country stays empty and mainLayout stays
           // hidden.
           showNoInternetDialog()
        }
    }
}
