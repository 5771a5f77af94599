/*
 * Shows one required-documents entry: the title, description and image address arrive as intent
 * extras, Glide loads the image into the main card and the two text views show the text. The
 * country comes from the intent, or from the stored destination country when the extra is missing.
 * Share and community taps go to DocumentsRequiredClickListener with codes 1 and 2. For an Arabic
 * locale the back arrow is turned 180 degrees.
 */
package com.torteno.planyourtrip.visainfo

import app.actions.GlideLoadListener
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.ui.BaseActivity
import app.visa.listeners.DocumentsRequiredClickListener
import java.util.regex.Pattern

class DocumentsRequiredActivity : BaseActivity() {


    var documentTitle = ""
    lateinit var description : String
    lateinit var imageUri:String
    var country = ""

    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var llShare: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var ivBack: ImageView
    lateinit var cvMain: CardView
    lateinit var ivMain: ImageView
    lateinit var ivCommunity: ImageView
    lateinit var tvDescription: TextView



    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documents_required)


        // getStringExtra gives null for a missing extra, and Kotlin's toString() on a null String?
        // returns the text "null", so the check below tests for "null" as well as emptiness.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null"|| country == "") {
            country = sharePrefs.getToCountry()
        }

        lottieAnimationView = findViewById(R.id.loadingAnimationDocuments)
        llScreenShot = findViewById(R.id.mainLayout)
        tvEventName = findViewById(R.id.tvHeader)
        tvJourneyFrom = findViewById(R.id.tvSubtitle)
        ivSource = findViewById(R.id.ivSecondary)
        llShare = findViewById(R.id.llShare)
        tvTitle = findViewById(R.id.tvTitle)
        ivBack = findViewById(R.id.ivBack)
        cvMain = findViewById(R.id.cardMain)
        ivMain = findViewById(R.id.ivMain)
        ivCommunity = findViewById(R.id.ivCommunity)
        tvDescription = findViewById(R.id.tvDescription)

        // This calls the superclass directly, so a tap on the arrow acts like the system back key,
        // because the override above only delegates to super.
        ivBack.setOnClickListener { super.onBackPressed() }

        val language = sharePrefs.getLocaleLanguage()

        val languageArabicPattern = Pattern.compile("ar")

        // matches() needs the whole language value to match, so "ar" rotates the arrow but a value
        // such as "ar-SA" does not.
        if (languageArabicPattern.matcher(language).matches()) {
            ivBack.rotation = 180f
        }


        // These three extras get no fallback, so a missing extra reaches the views and Glide as
        // the four-letter text "null".
        documentTitle = intent.getStringExtra("title").toString()
        description = intent.getStringExtra("description").toString()
        imageUri = intent.getStringExtra("imageUri").toString()

        // The request is only configured here. The listener has to be attached before into(ivMain)
        // starts the load, or it would miss the result.
        val request = Glide.with(this).load(imageUri)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        request.listener(GlideLoadListener(this, 22))
        request.into(ivMain)

        tvDescription.text = description
        tvTitle.text = documentTitle
        FirebaseAnalytics.getInstance(this)



        // The same listener class handles both views, and this activity's code number tells them
        // apart: 1 for share, 2 for community.
        llShare.setOnClickListener(DocumentsRequiredClickListener(this, 1))
        ivCommunity.setOnClickListener(DocumentsRequiredClickListener(this, 2))

    }


    companion object {
        const val defaultFlag = 0
    }

}
