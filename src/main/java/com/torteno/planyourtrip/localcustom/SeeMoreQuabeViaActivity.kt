/*
 * Shows one section of a country's local customs as a list and lets each card be shared. onCreate
 * resolves the country and builds one adapter per section. It then uses the "position" extra to
 * pick the section. For 0 to 4 it attaches that section's adapter and the matching shared list
 * from QuabeViaActivity's companion. For 10 it fetches the data itself through QuabeViaCallback.
 * shareCard logs the share, builds the share text, fills the title and route views and loads the
 * card bitmap with Glide, whose ImageLoadListener receives that text. Leaving the screen finishes
 * it and may show an interstitial ad, depending on a stored preference.
 */
package com.torteno.planyourtrip.localcustom

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.billing.InterstitialManager
import app.billing.EventLogger
import app.rallalix.DosAndDontAdapter
import app.rallalix.EtiquetteAdapter
import app.rallalix.HowToDressAdapter
import app.rallalix.NoGoAreaAdapter
import app.rallalix.WhatNotToSayAdapter
import app.image.ImageLoadListener
import app.quabevia.CardImageCallback
import app.quabevia.QuabeViaCallback

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.ui.BaseActivity

import java.util.regex.Pattern

class SeeMoreQuabeViaActivity : BaseActivity() {

    /**
     * Set in onCreate from the "country" extra or the stored destination; shareCard puts it into
     * the share text and the route line.
     */
    var country = ""
    lateinit var tvTitle: TextView
    lateinit var ivBack: ImageView

    lateinit var mainLayout: RelativeLayout
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var rvEVisa: RecyclerView
    lateinit var myFirebaseEvents: EventLogger

    lateinit var llScreenShot: LinearLayout
    /**
     * tvEventName, tvJourneyFrom and ivSource are filled by shareCard for the card being shared.
     */
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var dosDontSeeMoreAdapter: DosAndDontAdapter
    lateinit var etiqetersSeeMoreAdapter: EtiquetteAdapter
    lateinit var howToDressSeeMoreAdapter: HowToDressAdapter
    lateinit var whatNotToSaySeeMoreAdapter: WhatNotToSayAdapter
    lateinit var noGoAreaSeeMoreAdapter: NoGoAreaAdapter


    override fun onBackPressed() {
        // finish() only marks the activity to close and does not end this method, so the ad check
        // below still runs.
        finish()
        // The interstitial ad is shown only when the stored "last_card_backpress" value is exactly 1.
        // This screen only reads that value and never changes it.
        val count = sharePrefs.getPreferenceInt("last_card_backpress")

        if (count == 1) {
            val interstitialManager =
                InterstitialManager.getInstance(this@SeeMoreQuabeViaActivity)
            interstitialManager.showAd(this@SeeMoreQuabeViaActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_more_local_customs)

        val index = intent.getStringExtra("country")
        // A missing extra gives null, and toString() turns it into "null", which the check below
        // catches before falling back to the stored destination.
        country = index.toString()

        if(country=="null"||country.isEmpty()){
            country = sharePrefs.getToCountry()
        }

        llScreenShot = findViewById<LinearLayout>(R.id.container)
        mainLayout = findViewById(R.id.mainLayout)
        loadingAnimation = findViewById(R.id.loadingAnimation)

        tvEventName = findViewById(R.id.tv_eventName)
        tvJourneyFrom = findViewById(R.id.tv_journeyFrom)
        ivSource = findViewById(R.id.iv_source)

        rvEVisa = findViewById<RecyclerView>(R.id.rv_e_visa)

        ivBack = findViewById<ImageView>(R.id.iv_back)
        tvTitle = findViewById<TextView>(R.id.title)

        // Each of the five adapters gets an empty list here, and only the one the position selects
        // is later given a shared list.
        dosDontSeeMoreAdapter = DosAndDontAdapter()
        dosDontSeeMoreAdapter.items = ArrayList()

        etiqetersSeeMoreAdapter = EtiquetteAdapter()
        etiqetersSeeMoreAdapter.items = ArrayList()

        howToDressSeeMoreAdapter = HowToDressAdapter()
        howToDressSeeMoreAdapter.items = ArrayList()

        whatNotToSaySeeMoreAdapter = WhatNotToSayAdapter()
        whatNotToSaySeeMoreAdapter.items = ArrayList()

        noGoAreaSeeMoreAdapter = NoGoAreaAdapter()
        noGoAreaSeeMoreAdapter.items = ArrayList()


        // Only a locale of exactly "ar" matches, because matches() tests the whole string.
        val isRtl = Pattern.compile("ar").matcher(sharePrefs.getLocaleLanguage()).matches()

        if (isRtl) {
            ivBack.rotation = 180f
        }
        // Example: a title of "Dos & Don'ts" becomes "DosDonts" and is logged as
        // "DosDonts_Screen"; an empty title logs just "_Screen".
        val leadingEmptyStripped = toLettersOnly(QuabeViaActivity.title)

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("SeeMoreQuabeViaActivity", leadingEmptyStripped.plus("_Screen"))

        // Hidden by default; only case 10 shows it again while its request runs.
        loadingAnimation.visibility = View.GONE

        rvEVisa.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )

        tvTitle.text = QuabeViaActivity.title
        // With no "position" extra this defaults to 0, the dos-and-don'ts section; a value other
        // than 0 to 4 or 10 matches no branch and leaves the list without an adapter.
        val cardNumber = intent.getIntExtra("position", 0)

        when (cardNumber) {
            0 -> {
                rvEVisa.adapter = dosDontSeeMoreAdapter
                // Hands the adapter the shared companion list, and notifyDataSetChanged then
                // redraws the list with it.
                dosDontSeeMoreAdapter.items = QuabeViaActivity.dosDontsList
                dosDontSeeMoreAdapter.notifyDataSetChanged()
                // Only sharing is handled here. The same pattern repeats for every section below.
                dosDontSeeMoreAdapter.cardCallback = CardImageCallback(this, 0)
            }

            1 -> {
                rvEVisa.adapter = etiqetersSeeMoreAdapter
                etiqetersSeeMoreAdapter.items = QuabeViaActivity.etiquettesList
                etiqetersSeeMoreAdapter.notifyDataSetChanged()
                etiqetersSeeMoreAdapter.cardCallback = CardImageCallback(this, 1)
            }

            2 -> {
                rvEVisa.adapter = howToDressSeeMoreAdapter
                howToDressSeeMoreAdapter.items = QuabeViaActivity.howToDressList
                howToDressSeeMoreAdapter.notifyDataSetChanged()
                howToDressSeeMoreAdapter.cardCallback = CardImageCallback(this, 2)
            }

            3 -> {
                rvEVisa.adapter = whatNotToSaySeeMoreAdapter
                whatNotToSaySeeMoreAdapter.items = QuabeViaActivity.whatNotToSayList
                whatNotToSaySeeMoreAdapter.notifyDataSetChanged()
                whatNotToSaySeeMoreAdapter.callback = CardImageCallback(this, 3)
            }

            4 -> {
                rvEVisa.adapter = noGoAreaSeeMoreAdapter
                noGoAreaSeeMoreAdapter.items = QuabeViaActivity.noGoAreasList
                noGoAreaSeeMoreAdapter.notifyDataSetChanged()
                noGoAreaSeeMoreAdapter.callback = CardImageCallback(this, 4)
            }

            // Opened with its own title: the customs data is loaded here
            10 -> {
                // Replaces the companion title set above with the "title" extra.
                tvTitle.text = intent.getStringExtra("title")
                // QuabeViaCallback fills the dos-and-don'ts list, so its cards share like case 0.
                dosDontSeeMoreAdapter.cardCallback = CardImageCallback(this, 0)
                // Swaps the content for the loading animation while the request runs.
                mainLayout.visibility = View.GONE
                loadingAnimation.visibility = View.VISIBLE
                // Case 10 fetches the data itself, and QuabeViaCallback handles the result on
                // this activity.
                if (isNetworkAvailable()) {
                    // Uses the resolved country and the fixed language "English", as
                    // QuabeViaActivity does.
                    VisaInfoRetrofitClient.getClient().create(
                        ApiService::class.java
                    )
                        .fetchlocalcustomsdata(country, "English")
                        .enqueue(QuabeViaCallback(this))
                } else {
                    // Without a network no request is made and the loading animation stays
                    // visible.
                    showNoInternetDialog()
                }
            }
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * onCreate must have run first, since this reads myFirebaseEvents and the share views,
         * which are set there.
         */
        fun shareCard(
            activity: SeeMoreQuabeViaActivity,
            cardName: String,
            bitmap: Bitmap
        ) {
            // Example: "How To Dress" gives the event "HowToDress_Share".
            val leadingEmptyStripped = activity.toLettersOnly(cardName)
            activity.myFirebaseEvents.logAction("SeeMoreQuabeViaActivity",
                leadingEmptyStripped.plus("_Share")
            )

            // Holds cardName unchanged, and the share text below uses it twice.
            val encodedCountry = cardName
            val shareText = "Discover $encodedCountry with ${activity.getString(R.string.app_name)}! \uD83C\uDF0D\n\n" +
                    "Traveling from ${activity.sharePrefs.getFromCountry()} to ${activity.country}? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n\n" +
                    "Explore more about the $encodedCountry and prepare for an unforgettable journey.\n\n" +
                    "\n" +
                    "Download the ${activity.getString(R.string.app_name)} app now: \"https://play.google.com/store/apps/details?id=${activity.packageName}\""
            // The views are filled before the image load starts, so they already hold this card's
            // name and route when the listener runs.
            activity.tvEventName.text = cardName
            activity.tvJourneyFrom.text = "Traveling From ${activity.sharePrefs.getFromCountry()} To ${activity.country}"
            // The bitmap is already in memory, so nothing is written to Glide's disk cache;
            // ImageLoadListener is given shareText and the value 3.
            Glide.with(activity)
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(ImageLoadListener(activity, shareText, 3))
                .into(activity.ivSource)
        }
    }


    // Strips everything but ASCII letters, for use in event names
    fun toLettersOnly(input: String): String {
        // replaceAll drops every match, so "Dos & Don'ts 2" becomes "DosDonts".
        val pattern: Pattern = Pattern.compile("[^a-zA-Z]")
        val matcher = pattern.matcher(input)
        return matcher.replaceAll("")
    }
}
