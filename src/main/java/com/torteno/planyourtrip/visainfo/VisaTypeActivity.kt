/*
 * Lists the visa types held in VisaInfoActivity's static visaTypes list, so that list must be
 * filled before this screen opens. The adapter shows them in a vertical RecyclerView, and its
 * callback is VisaShareLambda with code 0. Screen and back events are logged. Back closes the
 * screen and, depending on a stored preference, shows an interstitial ad. The back arrow is
 * rotated for an Arabic locale.
 */
package com.torteno.planyourtrip.visainfo

import app.visa.adapter.VisaTypeAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.InterstitialManager
import app.billing.EventLogger
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.ui.BaseActivity
import app.image.ActivityClickListener
import app.visa.listeners.VisaShareLambda
import java.util.regex.Pattern

class VisaTypeActivity : BaseActivity() {



     lateinit var visaTypeAdapter : VisaTypeAdapter

    var country = ""

    lateinit var rvEVisa : RecyclerView
    lateinit var ivBack : ImageView
    lateinit var llScreenShot: LinearLayout
    lateinit var tvEventName: TextView
    lateinit var tvJourneyFrom: TextView
    lateinit var ivSource: ImageView

     lateinit var myFirebaseEvents : EventLogger


    override fun onBackPressed() {
        myFirebaseEvents.logAction("VisaType","VisaType_Back")
        // finish() runs before the ad check, so the ad appears while this screen is
        // closing.
        finish()
        // A missing "last_card_backpress" key counts as 1. The interstitial ad therefore shows unless
        // some other value has been stored.
        if (sharePrefs.preferences.getInt("last_card_backpress",1) == 1)
            InterstitialManager.getInstance(this).showAd(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_type)

        // A missing extra turns into the text "null", so that case also falls back to the stored
        // destination country.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null"|| country == "") {
            country = sharePrefs.getToCountry()
        }

        rvEVisa = findViewById(R.id.visaTypeList)
        ivBack = findViewById(R.id.ivBack)
        llScreenShot = findViewById(R.id.mainLayout)
        tvEventName = findViewById(R.id.tvHeader)
        tvJourneyFrom = findViewById(R.id.tvSubtitle)
        ivSource = findViewById(R.id.ivSecondary)

        val language = sharePrefs.getLocaleLanguage()

        val languageArabicPattern = Pattern.compile("ar")
        // The whole language value must equal "ar" for the arrow to be rotated.
        if (languageArabicPattern.matcher(language).matches()) {
            ivBack.rotation = 180f
        }


       myFirebaseEvents = EventLogger(this)
       myFirebaseEvents.logAction("VisaType","VisaType_Screen")


        // The empty list set here is only a placeholder until the shared list is assigned below.
        visaTypeAdapter = VisaTypeAdapter().apply{
            visaTypes = ArrayList()
         }
        rvEVisa.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvEVisa.adapter = visaTypeAdapter
        visaTypeAdapter.visaTypes = VisaInfoActivity.visaTypes

        // notifyDataSetChanged is needed because the list is replaced after the adapter is already
        // attached to the RecyclerView.
        visaTypeAdapter.notifyDataSetChanged()
        // The back arrow goes through ActivityClickListener with code 9, not straight to
        // onBackPressed.
        ivBack.setOnClickListener(ActivityClickListener(this, 9))
        visaTypeAdapter.callback = VisaShareLambda(this, 0)


        }

    companion object {
        const val defaultFlag = 0

    }
}
