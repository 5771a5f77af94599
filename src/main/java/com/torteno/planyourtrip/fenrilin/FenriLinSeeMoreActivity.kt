/*
 * Shows one budget category of a trip as a single list, chosen by the integer "position" extra.
 * Positions 0 to 4 bind an adapter to a list already held in TravelingBudgetActivity's companion.
 * Position 13 and every other value hide the content and start a network request whose callback
 * receives this activity. The header title and the analytics names come from the companion's
 * selectedCardName, so that name has to be set before this screen starts. Each adapter gets a
 * SaveCardBitmapLambda, and showShareCard fills the share header and loads a card bitmap into
 * sourceImage.
 */
package com.torteno.planyourtrip.fenrilin

import app.billing.EventLogger

import app.billing.InterstitialManager

import app.image.ActivityClickListener
import app.image.ImageLoadListener

import app.fenrilin.InfoResponseCallback
import app.fenrilin.SaveCardBitmapLambda
import app.fenrilin.TripResponseCallback

import app.trip.cards.AverageFareAdapter
import app.trip.cards.FoodAdapter
import app.trip.cards.GiftShoppingAdapter
import app.trip.cards.SightSeeingAdapter
import app.trip.cards.TripAdapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.ui.BaseActivity

import java.util.regex.Pattern

class FenriLinSeeMoreActivity : BaseActivity() {
    /**
     * Destination country, filled in onCreate from the extra or else from stored preferences, and
     * read again by showShareCard.
     */
    private var targetCountry = ""

    private lateinit var eventNameText : TextView
    private lateinit var journeyFromText : TextView
    private lateinit var backButton : ImageView
    private lateinit var sourceImage : ImageView
    lateinit var seeMoreRecycler : RecyclerView
    private lateinit var loadingAnimation : LottieAnimationView
    private lateinit var contentLayout : RelativeLayout
    private lateinit var titleText : TextView
    lateinit var llScreenShot : LinearLayout
    private lateinit var firebaseEvents: EventLogger
    lateinit var airFareAdapter : TripAdapter
    private lateinit var foodAdapter : FoodAdapter
    lateinit var sightseeingAdapter : SightSeeingAdapter
    lateinit var commuteAdapter : AverageFareAdapter
    lateinit var giftShoppingAdapter : GiftShoppingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_budget_see_more)
        // Casting and then calling toString turns a missing extra into the text "null", which is
        // why the next check compares against it as well as against empty.
        targetCountry = (intent.getStringExtra("targetCountry") as String?).toString()
        if(targetCountry.isEmpty() || targetCountry == "null"){
            targetCountry = sharePrefs.getToCountry()
        }

        backButton = findViewById(R.id.back_btn)
        journeyFromText = findViewById(R.id.journey_from)
        contentLayout = findViewById(R.id.content_layout)
        loadingAnimation = findViewById(R.id.loading_animation)
        llScreenShot = findViewById(R.id.main_layout)
        eventNameText = findViewById(R.id.event_name)
        sourceImage = findViewById(R.id.card_image)
        seeMoreRecycler = findViewById(R.id.see_more_recycler)
        titleText = findViewById(R.id.card_title)
        sightseeingAdapter = SightSeeingAdapter().apply { items = ArrayList() }
        foodAdapter = FoodAdapter().apply { items = ArrayList() }
        giftShoppingAdapter = GiftShoppingAdapter().apply { items = ArrayList() }
        commuteAdapter = AverageFareAdapter().apply { items = ArrayList() }
        airFareAdapter = TripAdapter().apply { trips = ArrayList() }

        val language = sharePrefs.getLocaleLanguage()
        // matches() needs the whole language string to equal "ar", so a value such as "ar-EG"
        // leaves the arrow unrotated; the 180 degree turn points the back arrow the other way.
        val pattern = Pattern.compile("ar")
        if (pattern.matcher(language).matches()){ backButton.rotation = 180f }

        firebaseEvents = EventLogger(this)
        // Event names keep only ASCII letters, so a card named "Gift & Shopping" logs
        // "GiftShopping_Screen".
        firebaseEvents.logAction("FenriLinSeeMoreActivity", "${keepLettersOnly(TravelingBudgetActivity.selectedCardName)}_Screen")

        seeMoreRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        titleText.text = TravelingBudgetActivity.selectedCardName
        // A missing extra yields 10, which falls through to the else branch below and starts a
        // remote fetch.
        val position = intent.getIntExtra("position",10)

        // Content is shown up front for the local-list positions, and branches 13 and else hide it
        // again right after.
        showContent()

        // Positions 0 to 4 make no request. Each points the recycler at its adapter, hands it the
        // matching companion list and refreshes the whole list, so an empty companion list simply
        // shows no rows.
        when(position){
            0 -> {
                seeMoreRecycler.adapter = airFareAdapter
                val data = TravelingBudgetActivity.airFareItems
                airFareAdapter.trips = data
                airFareAdapter.notifyDataSetChanged()
            }
            1 -> {
                seeMoreRecycler.adapter = sightseeingAdapter
                val data = TravelingBudgetActivity.sightseeingItems
                sightseeingAdapter.items = data
                sightseeingAdapter.notifyDataSetChanged()
            }
            2 -> {
                seeMoreRecycler.adapter = foodAdapter
                val data = TravelingBudgetActivity.foodItems
                foodAdapter.items = data
                foodAdapter.notifyDataSetChanged()
            }
            3 -> {
                seeMoreRecycler.adapter = giftShoppingAdapter
                val data = TravelingBudgetActivity.giftShoppingItems
                giftShoppingAdapter.items = data
                giftShoppingAdapter.notifyDataSetChanged()
            }
            4 -> {
                seeMoreRecycler.adapter = commuteAdapter
                val data = TravelingBudgetActivity.commuteItems
                commuteAdapter.items = data
                commuteAdapter.notifyDataSetChanged()
            }
            13 -> {
                titleText.text = intent.getStringExtra("title")
                contentLayout.visibility = View.GONE
                loadingAnimation.visibility = View.VISIBLE
                // Fetches air fares from the stored origin to targetCountry, with the reply going
                // to a TripResponseCallback built on this activity.
                VisaInfoRetrofitClient.getClient().create(ApiService::class.java).fetchAirFareInfo(sharePrefs.getFromCountry(), targetCountry)
                    .enqueue(TripResponseCallback(this))
            }
            else -> {
                titleText.text = intent.getStringExtra("title")
                contentLayout.visibility = View.GONE
                if (isNetworkAvailable()) {
                    // This branch requests the info data only when a network is available, always
                    // asks for "English", and passes position on to InfoResponseCallback.
                    VisaInfoRetrofitClient.getClient().create(ApiService::class.java).fetchFenriLinData(targetCountry,"English")
                        .enqueue(InfoResponseCallback(this,position))
                } else showNoInternetDialog()
            }
        }

        backButton.setOnClickListener(ActivityClickListener(this,6))
        // These listener indices follow a different order from the screen positions above:
        // sightseeing is 0 here but 1 above, and air fare is 4 here but 0 above.
        sightseeingAdapter.listener = SaveCardBitmapLambda(this,0)
        foodAdapter.listener = SaveCardBitmapLambda(this,1)
        giftShoppingAdapter.listener = SaveCardBitmapLambda(this,2)
        commuteAdapter.listener = SaveCardBitmapLambda(this,3)
        airFareAdapter.listener = SaveCardBitmapLambda(this,4)
    }

    fun showContent() {
        loadingAnimation.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
    }

    /**
     * Removes every character outside A to Z and a to z, including digits, spaces and accented
     * letters. For example, "Café 2" becomes "Caf", and an empty input returns an empty string.
     */
    fun keepLettersOnly(input: String): String {
        val pattern = Pattern.compile("[^a-zA-Z]")
        return pattern.matcher(input).replaceAll("")
    }

    /**
     * The screen finishes first. The interstitial ad then shows unless "last_card_backpress" holds a
     * value other than 1, so a missing key counts as 1.
     */
    override fun onBackPressed() {
        firebaseEvents.logAction("FenriLinSeeMoreActivity", "${keepLettersOnly(TravelingBudgetActivity.selectedCardName)}_Back")
        finish()
        // Extra step on back press, controlled by a stored flag
        if (sharePrefs.preferences.getInt("last_card_backpress", 1) == 1) {
            val interstitialManager = InterstitialManager.getInstance(this)
            interstitialManager.showAd(this)
        }
    }

    companion object{
        const val DEFAULT_POSITION = 0
        @JvmStatic
        fun showShareCard(context: FenriLinSeeMoreActivity, title: String, bitmap: Bitmap) {
            context.firebaseEvents.logAction("FenriLinSeeMoreActivity", "${context.keepLettersOnly(title)}_Share")
            val shareText = "Discover $title with ${context.getString(R.string.the_app_name)}! \uD83C\uDF0D\n\nTraveling from ${context.sharePrefs.getFromCountry()} to ${context.targetCountry}? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n\nExplore more about the $title and prepare for an unforgettable journey.\n\n\nDownload the ${context.getString(R.string.the_app_name)} app now: \"https://play.google.com/store/apps/details?id=${context.packageName}\""
            context.eventNameText.text = title
            context.journeyFromText.text = "Traveling From ${context.sharePrefs.getFromCountry()} To ${context.targetCountry}"
            // The header texts are already set when this load starts. RESOURCE makes Glide keep
            // only the decoded, transformed image in its disk cache, and ImageLoadListener
            // receives the share text and 4.
            val requestBuilder = Glide.with(context).load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            requestBuilder.listener(ImageLoadListener(context, shareText, 4))
            requestBuilder.into(context.sourceImage)
        }
    }
}
