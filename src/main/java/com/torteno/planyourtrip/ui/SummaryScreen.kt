/*
 * Shows a travel summary for the destination country stored in sharePrefs and lets the user share
 * it as an image. onCreate binds the views, wires the click handlers and then requests the country
 * details. The first result supplies the image, the text in the chosen learning language and the
 * English text that onTranslateClick switches between. Sharing captures the country card as a
 * bitmap and loads it into a separate frame with the title and route. That frame goes to
 * Dispatcher only once the image has loaded.
 */
package com.torteno.planyourtrip.ui

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.ads.binder.Dispatcher
import app.billing.InterstitialManager
import app.billing.EventLogger
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.RetrofitClient
import com.torteno.planyourtrip.model.TravelModel
import java.util.ArrayList
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener

class SummaryScreen : BaseActivity() {


    lateinit var llScreenShot: LinearLayout
    lateinit var ivShare: ImageView
    lateinit var ivSource: ImageView
    lateinit var cvCountry: CardView
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    private lateinit var tvTitle: TextView
    private lateinit var btnInToEnglish: Button
    private lateinit var btnBackArrow: ImageView
    private lateinit var loadingAnimation: LottieAnimationView
    private lateinit var mainLayout: RelativeLayout
    private lateinit var countryImage: ImageView
    private lateinit var tvCountryDetails: TextView
    private lateinit var btnContinue: LinearLayout
    private lateinit var btnAskCommunity: LinearLayout
    lateinit var myFirebaseEvents: EventLogger
    /**
     * Holds the last successful response; only its first element is read.
     */
    var travelList: List<TravelModel> = ArrayList()
    var descriptionInEnglish: String = ""
    /**
     * Text in the selected language; it starts as "abc" and each successful response replaces it,
     * possibly with an empty string.
     */
    var description: String = "abc"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.summary_screen)

        // The order matters: listeners and getData read views and myFirebaseEvents that initFields
        // assigns, and reading a lateinit before it is assigned throws.
        initFields()
        listeners()
        getData()

    }

    private fun getData() {
        // The content stays hidden until a callback shows it; with no network neither callback
        // runs, so it stays hidden behind the dialog.
        mainLayout.visibility = View.GONE
        if (isNetworkAvailable()) {
            val service = RetrofitClient.getInstance()
            val call = service.getCountryDetails(sharePrefs.getToCountry())
            call.enqueue(object : Callback<List<TravelModel>> {

                override fun onFailure(call: Call<List<TravelModel>>, t: Throwable) {
                    loadingAnimation.visibility = View.GONE
                    tvCountryDetails.visibility = View.GONE
                    mainLayout.visibility = View.VISIBLE
                    Toast.makeText(
                        this@SummaryScreen,
                        resources.getString(R.string.textNoDataFound),
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<List<TravelModel>>, response: Response<List<TravelModel>>
                ) {
                    if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                        Log.i("response", "response: " + response.body())
                        // A null or empty body takes the error branch below.
                        travelList = response.body()!!
                        val preferences: SharedPreferences =
                            sharePrefs.preferences
                        // Falls back to "Urdu" both when the key is absent and when getString
                        // returns null.
                        val selectedLanguage = preferences.getString(
                            sharePrefs.learnTargetLanguageKey, "Urdu"
                        ) ?: "Urdu"
                        // A missing language entry gives an empty string rather than null, and
                        // onTranslateClick checks for that emptiness.
                        descriptionInEnglish =
                            travelList[0].details.find { it.language == "English" }?.description
                                ?: ""
                        description =
                            travelList[0].details.find { it.language == selectedLanguage }?.description
                                ?: ""
                        Glide.with(this@SummaryScreen)
                            .load(travelList[0].image).into(countryImage)
                        // An empty selected-language text hides the details view instead of
                        // leaving a blank block.
                        if (description.isEmpty()) tvCountryDetails.visibility = View.GONE
                        else tvCountryDetails.text = description
                        mainLayout.visibility = View.VISIBLE
                        loadingAnimation.visibility = View.GONE
                    } else {
                        loadingAnimation.visibility = View.GONE
                        tvCountryDetails.visibility = View.GONE
                        mainLayout.visibility = View.VISIBLE
                        Toast.makeText(
                            this@SummaryScreen,
                            resources.getString(R.string.textResponseError),
                            Toast.LENGTH_LONG
                        ).show()

                    }
                }
            })

        } else {

            showNoInternetDialog()
        }
    }

    /**
     * Draws the card into a new ARGB_8888 bitmap at its current size. The card must already be
     * measured, because Bitmap.createBitmap throws for a width or height of zero, as before the
     * first layout pass.
     */
    private fun getScreenShot(screenView: CardView): Bitmap {
        val bitmap = Bitmap.createBitmap(
            screenView.width, screenView.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        screenView.layout(
            screenView.left, screenView.top, screenView.right, screenView.bottom
        )
        // draw paints the view's own content from its top-left corner, so the bitmap holds just
        // the card.
        screenView.draw(canvas)
        return bitmap
    }

    private fun initFields() {
        cvCountry = findViewById(R.id.cvCountry)
        ivShare = findViewById(R.id.ivShare)
        llScreenShot = findViewById(R.id.llScreenShot)
        tvEventName = findViewById(R.id.tvEventName)
        tvJourneyFrom = findViewById(R.id.tvJourneyFrom)
        ivSource = findViewById(R.id.ivSource)
        tvTitle = findViewById(R.id.tvTitle)
        btnInToEnglish = findViewById(R.id.btnInToEnglish)
        btnBackArrow = findViewById(R.id.btnBackArrow)
        loadingAnimation = findViewById(R.id.loadingAnimation)
        mainLayout = findViewById(R.id.mainLayout)
        countryImage = findViewById(R.id.countryImage)
        tvCountryDetails = findViewById(R.id.tvCountryDetails)
        btnContinue = findViewById(R.id.btnContinue)
        btnAskCommunity = findViewById(R.id.btnAskCommunity)
        // The title shows the destination country, and onShareClick later reads it back as the
        // share title.
        tvTitle.text = sharePrefs.getToCountry()
        val language = sharePrefs.getLocaleLanguage()
        // matches() needs the whole string to match, so "ar" flips the arrow but a tag such as
        // "ar-SA" does not.
        val isRTL: Boolean = Pattern.compile("ar").matcher(language).matches()
        if (isRTL) btnBackArrow.rotation = 180f
        btnInToEnglish.text = "${resources.getString(R.string.textIn)} English"

        // Created here so that every click handler and onBackPressed can log through it.
        myFirebaseEvents = EventLogger(this@SummaryScreen)
        myFirebaseEvents.logAction("SummaryScreen" , "SummaryScreen_Screen")
    }

    private fun listeners() {

        // Goes through onBackPressed so the arrow is logged the same way as a back press.
        btnBackArrow.setOnClickListener {
            onBackArrowClick(it)
        }

        ivShare.setOnClickListener {
            onShareClick(it)
        }

        btnInToEnglish.setOnClickListener {
            onTranslateClick(it)
        }

        btnContinue.setOnClickListener {
            onMoreClick(it)
        }

        btnAskCommunity.setOnClickListener {
            onCommunityClick(it)
        }
    }

    fun onBackArrowClick(view: View) {
        onBackPressed()
    }

    fun onMoreClick(view: View) {
        myFirebaseEvents.logAction("Summary" , "Summary_More")
        startActivity(Intent(this, TravelInfoActivity::class.java))
        // The next screen is always started. The interstitial ad is only requested when the stored
        // "summary_more" value is exactly 1.
        if(sharePrefs.getPreferenceInt("summary_more") == 1)
        {
            InterstitialManager.getInstance(this@SummaryScreen).showAd(this@SummaryScreen)
        }
    }

    fun onCommunityClick(view: View) {
        myFirebaseEvents.logAction("Summary" , "Summary_Community")
        // Opens the stored link with ACTION_VIEW; if no installed app handles it, startActivity
        // throws ActivityNotFoundException.
        startActivity(
            Intent(
                Intent.ACTION_VIEW, android.net.Uri.parse(sharePrefs.getDiscordLink())
            )
        )
    }

    fun onShareClick(view: View) {
        myFirebaseEvents.logAction("Summary" , "Summary_Share")
        // Captures the card as it looks now, so the image shows whichever language the details
        // text currently displays.
        val screenshot = getScreenShot(cvCountry)
        val title = tvTitle.text.toString()
        shareDestination(title, screenshot)
    }

    fun onTranslateClick(view: View) {
        myFirebaseEvents.logAction("Summary" , "Summary_Translate")
        // Switches languages: if English is shown, this restores the selected language and labels
        // the button "In English". With the Urdu default, one tap shows English labelled "In Urdu"
        // and the next tap restores Urdu.
        if (description != "" || description.isNotEmpty()) {
            if (tvCountryDetails.text == descriptionInEnglish) {
                tvCountryDetails.text = description
                btnInToEnglish.text = "${resources.getString(R.string.textIn)} English"
                return
            }
        }
        // Reached when English is not shown or the selected-language text is empty; an empty
        // English text leaves both the view and the label unchanged.
        if (descriptionInEnglish != "" || descriptionInEnglish.isNotEmpty()) {
            tvCountryDetails.text = descriptionInEnglish
            btnInToEnglish.text = "${resources.getString(R.string.textIn)} ${
                sharePrefs.preferences.getString(
                    sharePrefs.learnTargetLanguageKey, "Urdu"
                ) ?: "Urdu"
            }"
        }
    }

    private fun shareDestination(title: String?, screenShot: Bitmap) {
        // Builds the message from the title, the stored origin and destination, the app name and a
        // store link formed from this package's name.
        val shareText =
            "Discover $title with ${getString(R.string.app_name)}! \uD83C\uDF0D\n\n" + "Traveling from ${sharePrefs.getFromCountry()} to ${sharePrefs.getToCountry()}? " + "Get all the essential travel details at your fingertips! From visa information and cultural insights to weather updates and budget tips, " + "our \"Plan Your Trip\" feature has you covered.\n\n" + "Explore more about the $title and prepare for an unforgettable journey.\n\n\n" + "Download the ${getString(R.string.app_name)} app now: \"https://play.google.com/store/apps/details?id=${packageName}\""
        setValuesToFrame(title, shareText, screenShot)
    }

    private fun setValuesToFrame(title: String?, shareText: String, screenShot: Bitmap) {
        // The frame's title and route are filled before the image loads, so the frame is complete
        // when it is shared.
        tvEventName.text = title
        tvJourneyFrom.text = "Traveling From ${sharePrefs.getFromCountry()} To ${sharePrefs.getToCountry()}"

        // Disk caching is skipped for this in-memory bitmap, so sharing writes nothing to Glide's
        // disk cache.
        val glideJob =
            Glide.with(this@SummaryScreen).load(screenShot).diskCacheStrategy(DiskCacheStrategy.NONE)

        glideJob.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide set the drawable on ivSource after this callback.
                // Sharing is therefore posted 100 ms later, when llScreenShot already shows the
                // new image.
                val handler = Handler()
                handler.postDelayed(
                    { Dispatcher(this@SummaryScreen).shareScreenshot(llScreenShot, shareText) },
                    100
                )
                Log.d("GlideSuccess", "Image loaded successfully")
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                // On failure nothing is shared; the error is only logged.
                Log.e("GlideError", "Failed to load image", e)
                return false
            }
        })

        // into starts the request, so the listener must be attached before this call.
        glideJob.into(ivSource)
    }

    override fun onBackPressed() {
        // Every back action that reaches this method is logged before the default back handling
        // runs.
        myFirebaseEvents.logAction("Summary" , "Summary_Back")
        super.onBackPressed()
    }
}
