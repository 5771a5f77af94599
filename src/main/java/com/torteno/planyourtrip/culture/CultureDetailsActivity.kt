/*
 * Fetches one country's culture data and shows it as a list of cards. onCreate settles the
 * country, wires the adapter and listeners, hides the content and enqueues fetchCultureData with
 * CultureDetailsCallback. That callback later sets countryCultureData and calls showCards, then
 * showContent. The companion holds state shared with CultureSeeMoreActivity: the name of the
 * tapped card and the four event lists that screen displays. openSeeMore needs showCards to have
 * run first, since it reads cards by position.
 */
package com.torteno.planyourtrip.culture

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
import com.torteno.planyourtrip.model.CountryCultureData
import com.torteno.planyourtrip.model.Event
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.ui.BaseActivity

import app.billing.EventLogger
import app.clicks.LocalCustomCardAdapter
import app.image.ActivityClickListener
import app.image.CultureDetailsCallback
import app.sync.callbacks.ScreenClickHandler

import java.util.regex.Pattern

/**
 * Culture overview of one country: five cards (art festivals, theater and cinema, libraries,
 * museums, music) built from the country's culture data. A tap goes through ScreenClickHandler
 * kind 1: cards 0 to 3 open their list in CultureSeeMoreActivity, card 4 opens MusicActivity.
 */
class CultureDetailsActivity : BaseActivity() {
    /**
     * Stays unset until a successful response arrives; calling countryData() or showCards before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var countryCultureData: CountryCultureData

    /**
     * Cards in display order; openSeeMore indexes this list, so a card's position is its order in
     * showCards.
     */
    val cards = java.util.ArrayList<Any>()
    lateinit var backButton: ImageView
    lateinit var cultureRecyclerView: RecyclerView
    lateinit var cultureAdapter: LocalCustomCardAdapter
    lateinit var myFirebaseEvents: EventLogger
    lateinit var mainLayout: LinearLayout
    /**
     * Sent both as the fetch parameter and as the extra for CultureSeeMoreActivity; the music card
     * also carries it.
     */
    var country = ""
    lateinit var loadingAnimation: LottieAnimationView

    companion object {

        /**
         * These shared lists are read by CultureSeeMoreActivity, so they hold whatever was stored
         * last for any country. ScreenClickHandler fills the list of the tapped card.
         */
        var selectedCardName: String = ""

        /**
         * These start empty; until something fills them, CultureSeeMoreActivity shows an empty
         * list for that card.
         */
        var artFestivalsList = java.util.ArrayList<Event>()
        var theaterCinemasList = java.util.ArrayList<Event>()
        var librariesList = java.util.ArrayList<Event>()
        var museumsList = java.util.ArrayList<Event>()

        /**
         * Opens CultureSeeMoreActivity on the list of card [position]: 0 art festivals, 1 theater
         * and cinema, 2 libraries, 3 museums. The card name becomes the next screen's title.
         */
        fun openSeeMore(activity: CultureDetailsActivity, position: Int) {
            // Before showCards runs, cards is empty, so any position throws
            // IndexOutOfBoundsException.
            val data = activity.cards[position] as LocalCustomCardModel
            // Stored before the start so that CultureSeeMoreActivity can read it as its title in
            // onCreate.
            selectedCardName = data.cardName

            val intent = Intent(activity, CultureSeeMoreActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("country", activity.country)
            activity.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Logged first, so the event is recorded even though super.onBackPressed then leaves the
        // screen.
        myFirebaseEvents.logAction("Culture_Screen", "Culture_Back")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_culture_details)
        // An absent extra reads as the text "null", which falls back to the saved destination.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null") {
            country = sharePrefs.getToCountry()
        }

        mainLayout = findViewById(R.id.main_layout)
        loadingAnimation = findViewById(R.id.loading_animation_view)
        backButton = findViewById(R.id.image_back_arrow)
        cultureRecyclerView = findViewById(R.id.culture_recycler_view)
        // The adapter starts empty; showCards fills it once data arrives.
        cultureAdapter = LocalCustomCardAdapter(this)
        cultureRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CultureDetailsActivity, RecyclerView.VERTICAL, false)
            adapter = cultureAdapter
        }

        val lang = sharePrefs.getLocaleLanguage()
        val pattern = Pattern.compile("ar")
        // matches needs the whole string to be "ar": "ar" flips the arrow, while "ar-EG" or "en"
        // leave it unchanged.
        if (pattern.matcher(lang).matches()) {
            backButton.rotation = 180f
        }

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("Culture_Screen", "Culture_Screen")

        // Kind 0 casts the target back to CultureDetailsActivity and calls its onBackPressed, so
        // the back arrow logs Culture_Back just as the system back does.
        backButton.setOnClickListener(ActivityClickListener(this, 0))
        cultureAdapter.listener = ScreenClickHandler(this, 1)

        // The content stays hidden until showContent runs, so a failed or pending request leaves
        // only the loading animation.
        mainLayout.visibility = View.GONE
        // Offline, nothing is requested and the screen stays on its loading animation behind the
        // dialog.
        if (isNetworkAvailable()) {
            // Retrofit.create builds a new ApiService proxy on each call.
            VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
                .fetchCultureData(country, "English")
                .enqueue(CultureDetailsCallback(this))
        } else {
            showNoInternetDialog()
        }
    }

    fun countryData(): CountryCultureData {
        return countryCultureData
    }

    /**
     * Builds the five cards from the first culture entry. Each list card shows the first item's
     * photo, the names of the first two items and the first item's description; the music card
     * carries the music text.
     */
    fun showCards() {
        // Only the first culture entry is read; later entries in cultureData are ignored, and an
        // empty cultureData throws here.
        val cultureData = countryCultureData.cultureData[0]
        // Cleared first so a second call replaces the five cards; without it the list would grow
        // to ten, and positions 5 to 9 would repeat the first five.
        cards.clear()
        cards.add(
            LocalCustomCardModel(
                getString(R.string.culture_art_festivals),
                "file:///android_asset/culture/img_art_festivals_main.webp",
                cultureData.artFestivals[0].photo,
                cultureData.artFestivals[0].name,
                cultureData.artFestivals[1].name,
                cultureData.artFestivals[0].description
            )
        )
        cards.add(
            LocalCustomCardModel(
                getString(R.string.culture_theater_and_cinema),
                "file:///android_asset/culture/img_theater_cinema_main.webp",
                cultureData.theaterCinemas[0].photo,
                cultureData.theaterCinemas[0].name,
                cultureData.theaterCinemas[1].name,
                cultureData.theaterCinemas[0].description
            )
        )
        cards.add(
            LocalCustomCardModel(
                getString(R.string.culture_libraries),
                "file:///android_asset/culture/img_libraries_main.webp",
                cultureData.libraries[0].photo,
                cultureData.libraries[0].name,
                cultureData.libraries[1].name,
                cultureData.libraries[0].description
            )
        )
        cards.add(
            LocalCustomCardModel(
                getString(R.string.culture_museums),
                "file:///android_asset/culture/img_museums_main.webp",
                cultureData.museums[0].photo,
                cultureData.museums[0].name,
                cultureData.museums[1].name,
                cultureData.museums[0].description
            )
        )
        // The music card uses its asset for both images; MusicActivity gets the card name, the
        // asset and the music text.
        cards.add(
            LocalCustomCardModel(
                getString(R.string.culture_music),
                "file:///android_asset/culture/img_music_main.webp",
                "file:///android_asset/culture/img_music_main.webp",
                cultureData.music,
                country,
                cultureData.music
            )
        )
        // The adapter holds its own list, so it is refilled from cards and then redrawn in full
        // with notifyDataSetChanged.
        cultureAdapter.cards.clear()
        cultureAdapter.cards.addAll(cards)
        cultureAdapter.notifyDataSetChanged()
    }

    fun showContent() {
        loadingAnimation.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
    }
}
