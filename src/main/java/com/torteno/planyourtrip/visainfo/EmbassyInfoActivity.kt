/*
 * Shows the embassy address, email and contact number, plus an image. Apart from the country, it
 * takes none of its content from the intent. It reads the image address and all three texts from
 * static fields in VisaInfoActivity's companion object, so those fields must be filled before this
 * screen opens. Glide loads the image with GlideLoadListener code 23. Community and share taps go
 * to EmbassyInfoClickListener.
 */
package com.torteno.planyourtrip.visainfo

import app.actions.GlideLoadListener
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.billing.EventLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.ui.BaseActivity
import app.visa.listeners.EmbassyInfoClickListener
import java.util.regex.Pattern

class EmbassyInfoActivity : BaseActivity() {


    var country = ""

    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView
    lateinit var llShare: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var ivBack: ImageView
    lateinit var cvEVisa: CardView
    lateinit var ivMain: ImageView
    lateinit var ivCommunity: ImageView

    lateinit var tvAddress: TextView
    lateinit var tvEmail: TextView
    lateinit var tvContact: TextView

    lateinit var myFirebaseEvents: EventLogger

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_embassy_info)


        // A missing extra turns into the text "null" through toString(), so that value also falls
        // back to the stored destination country.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null"|| country == "") {
            country = sharePrefs.getToCountry()
        }

        lottieAnimationView= findViewById(R.id.loadingAnimationEmbassy)
        tvAddress = findViewById(R.id.tvAddress)
        tvEmail = findViewById(R.id.tvEmail)
        tvContact = findViewById(R.id.tvContact)

        tvTitle = findViewById(R.id.tvTitle)
        ivBack = findViewById(R.id.ivBack)
        ivMain = findViewById(R.id.ivMain)
        cvEVisa  = findViewById(R.id.cardEmbassy)
        ivCommunity = findViewById(R.id.ivCommunity)
        llShare = findViewById(R.id.llShare)
        llScreenShot = findViewById(R.id.mainLayout)
        tvEventName = findViewById(R.id.tvHeader)
        tvJourneyFrom = findViewById(R.id.tvSubtitle)
        ivSource = findViewById(R.id.ivSecondary)
        ivBack.setOnClickListener { super.onBackPressed() }
        // These codes are the reverse of DocumentsRequiredActivity: here 1 goes with community and
        // 2 with share.
        ivCommunity.setOnClickListener(EmbassyInfoClickListener(this, 1))
        llShare.setOnClickListener(EmbassyInfoClickListener(this, 2))

        val language = sharePrefs.getLocaleLanguage()

        val languageArabicPattern = Pattern.compile("ar")
        // The whole language value must equal "ar" for the arrow to be rotated.
        if (languageArabicPattern.matcher(language).matches()) {
            ivBack.rotation = 180f
        }


        // This logger is created, but nothing in this class calls it.
        myFirebaseEvents = EventLogger(this)

        // VisaInfoActivity.imageUri is static and shared by the whole process, so this loads
        // whatever value was stored there last.
        val request = Glide.with(this).load(VisaInfoActivity.imageUri).diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC)
        request.listener(GlideLoadListener(this, 23))
        request.into(ivMain)

        // The three texts come from the same shared static fields, not from this activity's
        // intent.
        tvAddress.text = VisaInfoActivity.address
        tvEmail.text = VisaInfoActivity.email
        tvContact.text = VisaInfoActivity.contact


    }

    companion object {
        const val defaultFlag = 0
    }
}
