/*
 * Shows the items of one food category and opens a detail dialog for a tapped item, gated by ad
 * rules. onCreate picks an adapter from the "position" extra, 0 to 4, and binds it to the matching
 * list that FoodDetailsActivity keeps in its companion object. Any other value, including the
 * default used when the extra is missing, shows the loader and fetches the data through
 * FoodLoadCallback instead. Each adapter is given callback objects built from this activity and an
 * index. showAdThenDialog decides whether showDetailDialog runs at once, next to an interstitial,
 * or after a rewarded ad loads, and bindEventDetails fills the header and builds the share text
 * for a card image.
 */
package com.torteno.planyourtrip.food

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.ui.BaseActivity

import app.billing.InterstitialManager
import app.billing.EventLogger
import app.dining.BarCafeAdapter
import app.dining.FineDiningAdapter
import app.dining.RestaurantAdapter
import app.dining.SnackAdapter
import app.dining.StreetFoodAdapter
import app.food.callbacks.AdDialogCallback
import app.food.callbacks.CardImageCallback
import app.food.callbacks.DetailsClickAction
import app.food.callbacks.FoodLoadCallback
import app.image.ImageLoadListener

import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.regex.Pattern

/**
 * Shows one food category, chosen by the "position" extra. Tapping an item opens a detail dialog,
 * shown through the rewarded-ad and interstitial rules in showAdThenDialog.
 */
class FoodSeeMoreActivity : BaseActivity() {

    lateinit var mainLayout: RelativeLayout
    lateinit var loadingAnimation: LottieAnimationView
    var country = ""

    lateinit var rvSeeMore: RecyclerView
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView

    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var barsCafeAdapter: BarCafeAdapter
    lateinit var streetFoodAdapter: StreetFoodAdapter
    lateinit var fineDiningAdapter: FineDiningAdapter
    lateinit var snacksAdapter: SnackAdapter
    lateinit var restaurantsAdapter: RestaurantAdapter
    lateinit var firebaseEvents: EventLogger

    companion object {
        /**
         * Matches the when branch below that binds the bars and cafés list.
         */
        const val BARS_CAFE_POSITION = 0
    }

    override fun onBackPressed() {
        // Uses the same letters-only name as onCreate, so a screen's "_Screen" and "_Back" events
        // share one prefix.
        val screenName = toLettersOnly(FoodDetailsActivity.selectedCardName)
        firebaseEvents.logAction("FoodSeeMoreActivity",screenName+"_Back")
        super.onBackPressed()
        // A missing key counts as 1, so the interstitial ad is shown unless the preference was stored
        // with another value.
        if (sharePrefs.preferences.getInt("last_card_backpress",1) == 1){
            InterstitialManager.getInstance(this).showAd(this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details_see_more)
        country = intent.getStringExtra("country").toString()
        // As in FoodDetailsActivity, toString() on a missing extra yields "null", so that text
        // also falls back to the saved destination.
        if (country.isEmpty() || country == "null") {
            country = sharePrefs.getToCountry()
        }
        mainLayout = findViewById(R.id.main_layout      )
        loadingAnimation     = findViewById(R.id.loading_animation_view)
        ivBack = findViewById(R.id.image_back_arrow)


        llScreenShot = findViewById(R.id.linear_content_layout)
        tvEventName = findViewById(R.id.text_view_event_name)
        tvJourneyFrom = findViewById(R.id.text_view_journey_from)
        ivSource = findViewById(R.id.image_view_source)

        rvSeeMore     = findViewById(R.id.recycler_see_more)
        tvTitle = findViewById(R.id.text_view_title)

        // Every adapter starts with an empty list, so none is left without items whichever branch
        // below runs, even though only one is attached to rvSeeMore.
        barsCafeAdapter     = BarCafeAdapter()
        barsCafeAdapter.items = ArrayList()
        streetFoodAdapter = StreetFoodAdapter()
        streetFoodAdapter.items = ArrayList()
        fineDiningAdapter = FineDiningAdapter()
        fineDiningAdapter.items = ArrayList()
        snacksAdapter = SnackAdapter()
        snacksAdapter.items = ArrayList()
        restaurantsAdapter = RestaurantAdapter()
        restaurantsAdapter.items = ArrayList()


        val lang = sharePrefs.getLocaleLanguage()
        val pattern = Pattern.compile("ar")
        // Only an exact "ar" language value mirrors the arrow.
        if (pattern.matcher(lang).matches()) {
            ivBack.rotation = 180f
        }


        // Initialize Firebase event logging
        firebaseEvents = EventLogger(this)



        rvSeeMore.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)


        // The title and event name come from the companion field that
        // FoodDetailsActivity.openSeeMore set, not from the intent; for example, "Street Food"
        // logs "StreetFood_Screen".
        tvTitle.text = FoodDetailsActivity.selectedCardName
        val screenName = toLettersOnly(FoodDetailsActivity.selectedCardName)
        firebaseEvents.logAction("FoodSeeMoreActivity",screenName+"_Screen")

        // 10 lies outside 0 to 4, so a launch without "position" takes the else branch and fetches
        // fresh data.
        val position = intent.getIntExtra("position", 10)

        when (position) {
            0 -> {
                rvSeeMore.adapter = barsCafeAdapter
                // The adapter is given the shared companion list, so this screen shows whatever
                // FoodDetailsActivity last stored for the category.
                barsCafeAdapter.items = FoodDetailsActivity.barsCafeList
                barsCafeAdapter.notifyDataSetChanged()
            }
            1 -> {
                rvSeeMore.adapter = streetFoodAdapter
                streetFoodAdapter.items = FoodDetailsActivity.streetFoodList
                streetFoodAdapter.notifyDataSetChanged()
            }
            2 -> {
                rvSeeMore.adapter = fineDiningAdapter
                fineDiningAdapter.items = FoodDetailsActivity.fineDiningList
                fineDiningAdapter.notifyDataSetChanged()
            }
            3 -> {
                rvSeeMore.adapter = snacksAdapter
                snacksAdapter.items = FoodDetailsActivity.snacksList
                snacksAdapter.notifyDataSetChanged()
            }
            4 -> {
                rvSeeMore.adapter = restaurantsAdapter
                restaurantsAdapter.items = FoodDetailsActivity.restaurantsList
                restaurantsAdapter.notifyDataSetChanged()
            }
            else -> {
                // Only this branch reads the "title" extra; it replaces the card-name title set
                // above and leaves the title empty when the extra is absent.
                tvTitle.text = intent.getStringExtra("title")
                // The content stays hidden behind the loader from here on; without a network the
                // no-internet dialog is shown and no fetch starts.
                mainLayout.visibility = View.GONE
                loadingAnimation.visibility =  View.VISIBLE
                if (isNetworkAvailable()) {
                    val call = VisaInfoRetrofitClient.getClient().create(ApiService::class.java).fetchfooddata(country, "English")
                    call.enqueue(FoodLoadCallback(this))
                } else {
                    showNoInternetDialog()
                }
            }
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // DetailsClickAction indices run 0 to 3 over four adapters, and snacksAdapter gets none,
        // so restaurants receive 3 here while CardImageCallback below gives them 4.
        barsCafeAdapter.callback = DetailsClickAction(this, 0)

        streetFoodAdapter.itemCallback = DetailsClickAction(this, 1)

        fineDiningAdapter.callback = DetailsClickAction(this, 2)

        restaurantsAdapter.callback = DetailsClickAction(this, 3)

        // CardImageCallback indices follow the when positions 0 to 4, one for each adapter.
        barsCafeAdapter.listener = CardImageCallback(this, 0)

        streetFoodAdapter.bindCallback = CardImageCallback(this, 1)

        fineDiningAdapter.listener = CardImageCallback(this, 2)

        snacksAdapter.listener = CardImageCallback(this, 3)

        restaurantsAdapter.listener = CardImageCallback(this, 4)

    }
    /**
     * The "food_location" preference decides the flow. Premium users or a value of 0 see the
     * dialog at once. A value of 2 shows the dialog and then the interstitial ad. A value of 1, also
     * used when the key is missing, loads a rewarded ad first. Any other value shows nothing.
     */
    fun showAdThenDialog(title:String,description : String){
            // The purchase check comes first, so a premium user sees the dialog with no ad even
            // when food_location is 1 or 2.
            val preferences = sharePrefs.preferences
            when{
                sharePrefs.isPurchased() || preferences.getInt("food_location",1) == 0  ->{
                    showDetailDialog(title,description)
                }
                preferences.getInt("food_location",1) == 2 -> {
                    showDetailDialog(title,description)
                    InterstitialManager.getInstance(this).showAd(this)
                }
                preferences.getInt("food_location",1) == 1 -> {
                    // Neither touch nor back can close this progress dialog. It is handed to
                    // AdDialogCallback with the title and description, and nothing in this method
                    // dismisses it or shows the detail dialog on this path.
                    val progressDialog = ProgressDialog(this).apply {
                        setMessage(getString(R.string.loadingAd))
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                        show()
                    }
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(this,getString(R.string.admob_reward_ad_unit_id),adRequest, AdDialogCallback(this,progressDialog,title,description))

                }
            }
    }
    /**
     * Removes every character outside ASCII A to Z and a to z, including spaces, digits and
     * accented letters; "Bars & Cafés" becomes "BarsCafs", and a name with no Latin letters leaves
     * only the suffix in logged event names.
     */
    fun toLettersOnly(input: String): String {
        val pattern = Pattern.compile("[^a-zA-Z]")
        val matcher = pattern.matcher(input)
        return matcher.replaceAll("")
    }
    fun showDetailDialog(title:String,description : String){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // In the platform Dialog, setCanceledOnTouchOutside(true) also turns cancelable back on,
        // so after this line both outside taps and the back key close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.information_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // The views are looked up after show(); setContentView above has already created them, so
        // the lookups find them.
        dialog.show()
        val tvName = dialog.findViewById<TextView>(R.id.text_view_name)
        val ivClose = dialog.findViewById<ImageView>(R.id.image_view_close)
        val ivShare = dialog.findViewById<ImageView>(R.id.image_view_share)
        // The description goes into the view whose id is text_view_title.
        val tvDescription = dialog.findViewById<TextView>(R.id.text_view_title)
        tvName.text = title
        tvDescription.text = description
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        ivShare.setOnClickListener {
            // The shared text is the checkOut string followed directly by the name, with no
            // separator added here.
            val shareText = getString(R.string.checkOut) + tvName.text.toString()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
    }

    /**
     * Logs "<letters>_SeeMore", shows the event name and the travel route in the header, then
     * loads the bitmap into ivSource and passes the share text to ImageLoadListener with the value
     * 2.
     */
    fun bindEventDetails(eventName: String, bitmap: Bitmap) {
        val source = getString(R.string.app_name)
        // The destination is this screen's resolved country, and the origin is the saved departure
        // country.
        val destination = country
        val journeyFrom = sharePrefs.getFromCountry()
        val screenName = toLettersOnly(eventName)
        firebaseEvents.logAction("FoodSeeMoreActivity",screenName+"_SeeMore")

        val share = "Discover $eventName with $source! \uD83C\uDF0D\n" +
                "\n" +
                "Traveling from $journeyFrom to $destination? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n" +
                "\n" +
                "Explore more about the $eventName and prepare for an unforgettable journey.\n" +
                "\n" +
                "\n" +
                "Download the $source app now: \"https://play.google.com/store/apps/details?id=$packageName\""
        tvEventName.text = eventName
        tvJourneyFrom.text = "Traveling From $journeyFrom To $destination"
        // Disk caching is turned off, since the image is a bitmap already in memory.
        Glide.with(this@FoodSeeMoreActivity)
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(ImageLoadListener(this, share, 2)) // Share as second argument
            .into(ivSource)

    }
}
