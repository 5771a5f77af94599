/*
 * Main visa screen for one pair of countries. onCreate binds the views, attaches a VisaInfoAdapter
 * to a vertical RecyclerView, logs a screen event and then calls loadVisaInfo. That method hides
 * the content and, when the network is up, asks the API for the stored origin country and this
 * screen's destination, handing the reply to VisaInfoCallback. The companion object holds static
 * state that the embassy and visa-type screens read, along with helpers. The helpers build the
 * five cards from visaInfo, swap the loading animation for the content and open the documents
 * screen using this instance's card fields.
 */
package com.torteno.planyourtrip.visainfo

import app.visa.adapter.VisaInfoAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.EventLogger
import com.airbnb.lottie.LottieAnimationView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.api.ApiService
import com.torteno.planyourtrip.api.VisaInfoRetrofitClient
import com.torteno.planyourtrip.model.LocalCustomCardModel
import com.torteno.planyourtrip.model.VisaInfo
import com.torteno.planyourtrip.ui.BaseActivity
import app.image.ActivityClickListener
import app.visa.listeners.VisaInfoCallback
import app.visa.listeners.VisaInfoOptionHandler
import java.util.regex.Pattern

class VisaInfoActivity : BaseActivity() {

    /**
     * Owned by this instance, filled only by populateCards and read by the adapter setup in
     * onCreate.
     */
    val cards: ArrayList<LocalCustomCardModel> = ArrayList()

    companion object {
        // Companion fields are static, so they outlive any single activity and keep the values of
        // the last screen that set them.
        var visaTypes: ArrayList<VisaInfo.VisaType> = ArrayList()
        var imageUri = ""


        var address = ""
        var email = ""
        var contact = ""
        // Needs activity.visaInfo to be set already, because reading a lateinit property before
        // assignment throws. It also needs visaTypes, targetCountries and embassyInfo to be
        // non-empty, since each one is read at index 0 and an empty list throws
        // IndexOutOfBoundsException. Cards are appended without clearing, so a second call leaves
        // ten cards.
        fun populateCards(activity: VisaInfoActivity) {


            // Unlike the other four cards, this first one reads its photo and text from the
            // companion's visaTypes, not from activity.visaInfo.
            activity.cards.add(
                LocalCustomCardModel(
                    activity.getString(R.string.visa_type),
                    "file:///android_asset/visainfo/img_visa_type_main.webp",
                    (visaTypes[0]).photo,
                    activity.getString(R.string.visa_f_a_q),
                    activity.getString(R.string.know_mor),
                    (visaTypes[0]).description
                )
            )

            activity.cards.add(
                LocalCustomCardModel(
                    activity.getString(R.string.health_and_insurance),
                    "file:///android_asset/visainfo/img_health_insurance_main.webp",
                    activity.visaInfo.targetCountries[0].healthAndInsurance.photo,
                    activity.getString(R.string.visa_inf),
                    activity.getString(R.string.visa_healt),
                    activity.visaInfo.targetCountries[0].healthAndInsurance.description
                )
            )

            activity.cards.add(
                LocalCustomCardModel(
                    activity.getString(R.string.documents_required),
                    "file:///android_asset/visainfo/img_documents_required_main.webp",
                    activity.visaInfo.targetCountries[0].documentsRequired.photo,
                    activity.getString(R.string.do_vi),
                    activity.getString(R.string.visa_document),
                    activity.visaInfo.targetCountries[0].documentsRequired.description
                )
            )


            // The embassy card passes the same asset path twice. In the last argument, where the
            // other cards pass a description, it passes the first embassy's email.
            activity.cards.add(
                LocalCustomCardModel(
                    activity.getString(R.string.embassy_information),
                    "file:///android_asset/visainfo/img_embassy_info_main.webp",
                    "file:///android_asset/visainfo/img_embassy_info_main.webp",
                    activity.getString(R.string.em_info),
                    activity.getString(R.string.emb_information),
                    activity.visaInfo.targetCountries[0].embassyInfo[0].email
                )
            )
            activity.cards.add(
                LocalCustomCardModel(
                    activity.getString(R.string.extension_and_overstay),
                    "file:///android_asset/visainfo/img_extension_overstay_main.webp",
                    activity.visaInfo.targetCountries[0].extensionAndOverstay.photo,
                    activity.getString(R.string.exte_na),
                    activity.getString(R.string.visa_ov),
                    activity.visaInfo.targetCountries[0].extensionAndOverstay.description
                )
            )
        }
        // Reverses the hiding that loadVisaInfo does at its start.
        fun showContent(activity: VisaInfoActivity) {
           activity.loadingAnimation.visibility = View.GONE
           activity.mainLayout.visibility = View.VISIBLE
           }

        // The four extras use the same keys that DocumentsRequiredActivity reads, and they carry
        // whatever values cardTitle, description, imageUri2 and country hold at the moment of the
        // call.
        fun openDocumentsRequired(activity: VisaInfoActivity) {
            val intent = Intent(activity,DocumentsRequiredActivity::class.java)
                intent.putExtra("title", activity.cardTitle)
                intent.putExtra("description", activity.description)
                intent.putExtra("imageUri", activity.imageUri2)
                intent.putExtra("country", activity.country)

            activity.startActivity(intent)
        }

    }



    private lateinit var recyclerView: RecyclerView

    lateinit var loadingAnimation: LottieAnimationView
    lateinit var mainLayout: RelativeLayout
    /**
     * None of the code in this class assigns these three values. openDocumentsRequired reads them
     * when it builds its intent.
     */
    var cardTitle = ""
    var description = ""
    var imageUri2 = ""
    lateinit var ivBack: ImageView
    lateinit var visaInfoAdapter: VisaInfoAdapter
    var country = ""
    lateinit var myFirebaseEvents : EventLogger

    /**
     * populateCards reads this as lateinit, so it must be assigned before that call.
     */
    lateinit var visaInfo: VisaInfo

    override fun onBackPressed() {
        // The event is logged before super, which may close the activity.
        myFirebaseEvents.logAction("VisaInfo","VisaInfo_Back")
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_visa_info)

        // A missing extra becomes the text "null", so that case also falls back to the stored
        // destination country.
        country = intent.getStringExtra("country").toString()
        if (country.isEmpty() || country == "null"|| country == "") {
            country = sharePrefs.getToCountry()
        }


        mainLayout = findViewById(R.id.visaInfoLayout)
        loadingAnimation = findViewById(R.id.loadingAnimation)
        ivBack = findViewById(R.id.ivBack)

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {

            // use this setting to
            // improve performance if you know that changes
            // in content do not change the layout size
            // of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = LinearLayoutManager(this@VisaInfoActivity, LinearLayoutManager.VERTICAL, false)

        }

            // This local value names the same list as the property. Only populateCards fills that
            // list, and onCreate has not called it at this point.
            val cards = cards
            visaInfoAdapter = VisaInfoAdapter(this)
            recyclerView.adapter = visaInfoAdapter
            visaInfoAdapter.cards.addAll(cards)

            // The whole language value must equal "ar" for the arrow to be rotated.
            val language = sharePrefs.getLocaleLanguage()

            val languageArabicPattern = Pattern.compile("ar")
            if (languageArabicPattern.matcher(language).matches()) {
                ivBack.rotation = 180f
            }


            val language2 = sharePrefs.getLocaleLanguage()

            val languageArabicPattern2 = Pattern.compile("ar")
            if (languageArabicPattern2.matcher(language2).matches()) {
                ivBack.rotation = 180f
            }


            myFirebaseEvents = EventLogger(this)

            myFirebaseEvents.logAction("VisaInfo","VisaInfo_Screen")


            // The back arrow goes through ActivityClickListener with code 8, not straight to
            // onBackPressed.
            ivBack.setOnClickListener(ActivityClickListener(this, 8))

        visaInfoAdapter.clickListener = VisaInfoOptionHandler(this)




        // This has to run after mainLayout is bound, because loadVisaInfo changes its visibility
        // right away.
        loadVisaInfo()

    }

    /**
     * The content stays hidden until showContent runs. When offline, the method shows a dialog and
     * makes no request, so the layout stays hidden.
     */
    fun loadVisaInfo() {
        mainLayout.visibility = View.GONE
        if (isNetworkAvailable())
        {

            // A new service is created on every call. enqueue runs the request asynchronously, and
            // the callback gets this activity, with the origin from prefs first and the
            // destination second.
            VisaInfoRetrofitClient.getClient().create(ApiService::class.java)
                .fetchVisaInfo(sharePrefs.getFromCountry(), country)
                .enqueue(VisaInfoCallback(this))
        } else {
            showNoInternetDialog()
        }


    }



}
