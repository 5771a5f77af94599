/*
 * Displays one list of culture events and shares a row as an image. onCreate builds four adapters,
 * each tied to a CardBitmapCallback with the same index as its position. It then attaches only the
 * adapter that the position extra picks, filled from CultureDetailsActivity's shared lists. A row
 * tap reaches shareCultureDetails through that callback, which fills the share frame and loads the
 * bitmap into it; ImageLoadListener mode 0 finishes the share. Back logs an event named from the
 * title and may show an interstitial ad.
 */
package com.torteno.planyourtrip.culture

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.ui.BaseActivity

import app.billing.InterstitialManager
import app.billing.EventLogger
import app.clicks.EventAdapter
import app.clicks.TheaterCinemaAdapter
import app.clicks.LibraryAdapter
import app.clicks.MuseumAdapter
import app.image.CardBitmapCallback
import app.image.ActivityClickListener
import app.image.CultureCallback
import app.image.ImageLoadListener

import java.util.regex.Pattern

/**
 * Shows the list of one culture card, chosen by the "position" extra: 0 art festivals, 1 theater
 * and cinema, 2 libraries, 3 museums. Any other position (Home's culture tip) loads the country's
 * art festivals here through CultureCallback. Tapping a row shares it as an image.
 */
class CultureSeeMoreActivity : BaseActivity() {

    lateinit var mainLayout: RelativeLayout
    lateinit var loadingAnimation: LottieAnimationView
    /**
     * Holds the extra or the saved destination; the else branch uses it for the fetch, and the
     * share text uses it as the destination.
     */
    var country = ""

    lateinit var rvSeeMore: RecyclerView
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView

    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var artFestivalsAdapter: EventAdapter
    lateinit var theaterCinemasAdapter: TheaterCinemaAdapter
    lateinit var librariesAdapter: LibraryAdapter
    lateinit var museumsAdapter: MuseumAdapter
    lateinit var myFirebaseEvents: EventLogger

    override fun onBackPressed() {
        // The title becomes the event prefix; for example, "Art festivals" gives
        // "Artfestivals_Back".
        val screenName = toLettersOnly(tvTitle.text.toString())
        myFirebaseEvents.logAction("CultureSeeMoreActivity", screenName + "_Back")
        super.onBackPressed()
        // A missing key counts as 1, so the interstitial ad is shown unless another value is stored.
        if (sharePrefs.preferences.getInt("last_card_backpress", 1) == 1) {
            // Runs after super.onBackPressed, so the back event is logged before the ad is
            // requested.
            InterstitialManager.getInstance(this).showAd(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_culture_see_more)
        country = intent.getStringExtra("country").toString()
        // The "null" check covers the text that toString makes from an absent extra.
        if (country.isEmpty() || country == "null") {
            country = sharePrefs.getToCountry()
        }
        mainLayout = findViewById(R.id.main_layout)
        loadingAnimation = findViewById(R.id.loading_animation_view)
        ivBack = findViewById(R.id.image_back_arrow)

        llScreenShot = findViewById(R.id.linear_content_layout)
        tvEventName = findViewById(R.id.text_view_event_name)
        tvJourneyFrom = findViewById(R.id.text_view_journey_from)
        ivSource = findViewById(R.id.image_view_source)

        rvSeeMore = findViewById(R.id.recycler_see_more)
        tvTitle = findViewById(R.id.text_view_title)

        // Each adapter starts with an empty list, so it has items before a card's list is
        // assigned below.
        artFestivalsAdapter = EventAdapter()
        artFestivalsAdapter.events = ArrayList()
        // Callback indexes 0 to 3 match the position numbering of the when below, so each
        // adapter's row taps are handled as its own card.
        artFestivalsAdapter.shareCallback = CardBitmapCallback(this, 0)
        theaterCinemasAdapter = TheaterCinemaAdapter()
        theaterCinemasAdapter.events = ArrayList()
        theaterCinemasAdapter.listener = CardBitmapCallback(this, 1)
        librariesAdapter = LibraryAdapter()
        librariesAdapter.events = ArrayList()
        librariesAdapter.listener = CardBitmapCallback(this, 2)
        museumsAdapter = MuseumAdapter()
        museumsAdapter.events = ArrayList()
        museumsAdapter.listener = CardBitmapCallback(this, 3)

        val lang = sharePrefs.getLocaleLanguage()
        val pattern = Pattern.compile("ar")
        // Only the exact string "ar" rotates the arrow; regional tags such as "ar-SA" do not
        // match.
        if (pattern.matcher(lang).matches()) {
            ivBack.rotation = 180f
        }

        myFirebaseEvents = EventLogger(this)

        rvSeeMore.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Comes from the companion, so it holds the name that openSeeMore stored last, or the
        // empty string if none was stored in this process.
        tvTitle.text = CultureDetailsActivity.selectedCardName

        // Without a "position" extra, the default 10 falls to the else branch, which loads the
        // art festivals itself.
        val position = intent.getIntExtra("position", 10)

        when (position) {
            0 -> {
                rvSeeMore.adapter = artFestivalsAdapter
                // The list is the one last filled for any country; if nothing filled it, the
                // screen shows no rows.
                artFestivalsAdapter.events = CultureDetailsActivity.artFestivalsList
                artFestivalsAdapter.notifyDataSetChanged()
            }
            1 -> {
                rvSeeMore.adapter = theaterCinemasAdapter
                theaterCinemasAdapter.events = CultureDetailsActivity.theaterCinemasList
                theaterCinemasAdapter.notifyDataSetChanged()
            }
            2 -> {
                rvSeeMore.adapter = librariesAdapter
                librariesAdapter.events = CultureDetailsActivity.librariesList
                librariesAdapter.notifyDataSetChanged()
            }
            3 -> {
                rvSeeMore.adapter = museumsAdapter
                museumsAdapter.events = CultureDetailsActivity.museumsList
                museumsAdapter.notifyDataSetChanged()
            }
            else -> {
                // Only this branch takes its title from the "title" extra.
                tvTitle.text = intent.getStringExtra("title")
                // The content stays hidden and the loader stays shown until showMainLayout is
                // called.
                mainLayout.visibility = View.GONE
                loadingAnimation.visibility = View.VISIBLE
                // Offline, no request is sent and the screen stays on the loader.
                if (isNetworkAvailable()) {
                    // Uses the same culture endpoint as CultureDetailsActivity, but
                    // CultureCallback handles the answer.
                    VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
                        .fetchCultureData(country, "English")
                        .enqueue(CultureCallback(this))
                } else {
                    showNoInternetDialog()
                }
            }
        }

        // Read after the when, so the else branch logs its "title" extra; with no extra the name
        // is empty and the event is just "_Screen".
        val screenName = toLettersOnly(tvTitle.text.toString())
        myFirebaseEvents.logAction("CultureSeeMoreActivity", screenName + "_Screen")

        // Kind 1 casts back to this activity and calls onBackPressed, so the arrow also logs the
        // event and may show the ad.
        ivBack.setOnClickListener(ActivityClickListener(this, 1))
    }

    /**
     * Reverses the hiding done in the else branch of onCreate.
     */
    fun showMainLayout() {
        loadingAnimation.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
    }

    fun getSeeMoreRecyclerView(): RecyclerView {
        return rvSeeMore
    }

    /**
     * Strips everything but ASCII letters so the text can be used in an event name, for example
     * "Theater and cinema" becomes "Theaterandcinema".
     */
    fun toLettersOnly(input: String): String {
        // Non-ASCII letters are dropped too, so a fully Arabic title becomes "" and its event
        // names start with "_".
        val pattern = Pattern.compile("[^a-zA-Z]")
        val matcher = pattern.matcher(input)
        return matcher.replaceAll("")
    }

    companion object {

        /**
         * Runs when a row reports its card bitmap (CardBitmapCallback). It logs the share, fills
         * the share frame and loads the bitmap into it; ImageLoadListener mode 0 then shares the
         * frame with the text built here.
         */
        fun shareCultureDetails(activity: CultureSeeMoreActivity, cardName: String, bitmap: Bitmap) {
            // The app name fills in the source, and the store link uses this package name.
            val source = activity.getString(R.string.app_name)
            val destination = activity.country
            // The origin comes from saved preferences while the destination is this screen's
            // country, so the two can disagree if the extra named another country.
            val journeyFrom = activity.sharePrefs.getFromCountry()
            val screenName = activity.toLettersOnly(cardName)
            activity.myFirebaseEvents.logAction("CultureSeeMoreActivity", screenName + "_Share")

            val share = "Discover $cardName with $source! \uD83C\uDF0D\n" +
                    "\n" +
                    "Traveling from $journeyFrom to $destination? Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, our \"Plan Your Trip\" feature has you covered.\n" +
                    "\n" +
                    "Explore more about the $cardName and prepare for an unforgettable journey.\n" +
                    "\n" +
                    "\n" +
                    "Download the $source app now: \"https://play.google.com/store/apps/details?id=${activity.packageName}\""
            // The frame's texts are set before the load so they are in place when the listener
            // fires.
            activity.tvEventName.text = cardName
            activity.tvJourneyFrom.text = "Traveling From $journeyFrom To $destination"
            Glide.with(activity)
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(ImageLoadListener(activity, share, 0))
                .into(activity.ivSource)
        }
    }
}
