/*
 * Lets the user pick a "from" and a "to" country from a fixed in-memory list, stores each pick in
 * sharePrefs and then moves on to HomeActivity. onCreate inflates the layout, initViews builds the
 * country list and binds views, and listeners attaches a LocationActivityClickListener carrying an
 * index to each tappable view. The companion functions receive the activity as a parameter and do
 * the actual work. Tapping either country label opens a full-screen dialog listing countryList,
 * and the first "from" pick fades the "to" row in. Continue refuses to proceed until both labels
 * hold a chosen value.
 */
package com.torteno.planyourtrip.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.CountryPickerAdapter
import app.billing.InterstitialManager
import app.billing.EventLogger
import app.food.callbacks.DialogClickListener
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.DataModel

class LocationActivity : BaseActivity() {
    var TAG = "CountrySelectionActivity"
    lateinit var tvToCountry: TextView
    lateinit var llTo: LinearLayout
    lateinit var rlFrom: RelativeLayout
    lateinit var tvFromCountry:TextView
    private lateinit var cvNext:CardView
    private lateinit var cvSkip:CardView
    private lateinit var btnNext: TextView
    lateinit var myFirebaseEvents: EventLogger
    private lateinit var tvTerms:TextView
    private lateinit var tvPrivacyPolicy:TextView
    /**
     * Built once by getCountry in initViews and shared by both the "from" and "to" pickers, so
     * each dialog receives entries in the same order.
     */
    lateinit var countryList:List<DataModel>
    /**
     * Creates the event logger and logs the screen event first, so myFirebaseEvents is set before
     * any companion handler reads it. The country list, with all of its flag drawables, is loaded
     * here once per activity creation.
     */
    private fun initViews() {
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("CountrySelection_Screen", "CountrySelection_Screen")
        countryList=getCountry()
        llTo=findViewById(R.id.llTo)
        rlFrom=findViewById(R.id.rlFrom)
        tvFromCountry=findViewById(R.id.tvFrom)
        tvToCountry=findViewById(R.id.tvTo)
        tvTerms=findViewById(R.id.tvTerms1)
        cvNext=findViewById(R.id.cvNext)
        cvSkip=findViewById(R.id.cvSkip)
        btnNext=findViewById(R.id.btnNext)
        tvPrivacyPolicy=findViewById(R.id.tvPrivacyPolicy)

    }
    /**
     * Each view gets its own LocationActivityClickListener holding this activity and a distinct
     * index from 0 to 5. The index is the only value that tells these listeners apart.
     */
    private fun listeners(){
        cvSkip.setOnClickListener(LocationActivityClickListener(this,0))
        tvFromCountry.setOnClickListener(LocationActivityClickListener(this,1))
        tvToCountry.setOnClickListener(LocationActivityClickListener(this,2))
        tvTerms.setOnClickListener(LocationActivityClickListener(this,3))
        tvPrivacyPolicy.setOnClickListener(LocationActivityClickListener(this,4))
        cvNext.setOnClickListener(LocationActivityClickListener(this,5))
    }
    /**
     * Handlers take the activity explicitly rather than using this. As companion members they can
     * still call its private methods, such as showDialogWithRecyclerView and privacyPolicy. None
     * of them reads its view parameter.
     */
    companion object {
        /**
         * Leaves without any selection. HomeActivity is opened and this activity is finished, so
         * going back does not return here.
         */
        fun onSkipClick(activity: LocationActivity, view: View) {
            activity.myFirebaseEvents.logAction("CountrySelection_Screen1", "CountrySelection_Skip")
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            Toast.makeText(activity, "Please select your destination", Toast.LENGTH_LONG).show()
            activity.finish()
        }
        /**
         * Opens the picker in "from" mode; the chosen country is saved under fromCountryKey.
         */
        fun onFromCountryClick(activity: LocationActivity, view: View) {
            activity.myFirebaseEvents.logAction("CountrySelection_Screen1", "CountrySelection_SearchFrom")
            activity.showDialogWithRecyclerView(true)
        }

        /**
         * Opens the picker in "to" mode, which saves both the country and its language.
         */
        fun onToCountryClick(activity: LocationActivity, view: View) {
            activity.myFirebaseEvents.logAction("CountrySelection_Screen", "CountrySelection_SearchTo")
            activity.showDialogWithRecyclerView(false) }
        fun onTermsClick(activity: LocationActivity, view: View) {
            activity.startActivity(Intent(activity,TermsAndConditionsActivity::class.java))
        }
        fun onPrivacyPolicyClick(activity: LocationActivity, view: View) {
            activity.privacyPolicy()
        }
        fun onContinueClick(activity: LocationActivity, view: View) {
            activity.myFirebaseEvents.logAction("CountrySelection_Screen1", "CountrySelection_Continue")

            // A label counts as unselected when its text is empty or is the literal "search". Any
            // other starting text on the label would pass as a chosen country. The "from" label is
            // checked first, so with nothing picked only the str_location2 message appears.
            if (activity.tvFromCountry.text.toString().isEmpty() || activity.tvFromCountry.text.toString() == "search" || activity.tvFromCountry.text.toString() == "") {
                Toast.makeText(activity, activity.getString(R.string.str_location2), Toast.LENGTH_SHORT).show()
                return
            }
            // Reached only when a "from" country is present; the same test is applied to the "to"
            // label.
            if (activity.tvToCountry.text.toString().isEmpty() || activity.tvToCountry.text.toString() == "search" || activity.tvToCountry.text.toString() == "") {
                Toast.makeText(activity, activity.getString(R.string.str_location3), Toast.LENGTH_SHORT).show()
                return
            }
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            // The interstitial ad is shown only when the "select_country" preference int equals 1. It
            // is shown on this activity, after HomeActivity has been started.
            if(activity.sharePrefs.getPreferenceInt("select_country") == 1) {
                InterstitialManager.getInstance(activity).showAd(activity)
            }
        }


        fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Resets translationY to 0 and alpha to 0 before making the view visible. This makes the
         * 2000 ms alpha animation from 0 to 1 always start fully transparent at the view's
         * laid-out position, instead of flashing in at full opacity.
         */
        fun fadeInSecondView(secondView: LinearLayout) {

            secondView.translationY = 0f
            secondView.alpha = 0f
            secondView.visibility = View.VISIBLE


            val fadeIn = ObjectAnimator.ofFloat(secondView, "alpha", 0f, 1f).apply {
                duration = 2000
            }

            fadeIn.start()
        }
    }
    /**
     * Opens the policy page through an ACTION_VIEW intent. The catch covers a throwing
     * startActivity, for example when no installed app can handle the URI, and shows the exception
     * message in a toast instead of crashing.
     */
    private fun privacyPolicy() {
        try {
            val uri = Uri.parse("https://policy.example/privacy")
            startActivity(Intent("android.intent.action.VIEW", uri))
        } catch (e: Exception) {
            Toast.makeText(this, "error: " + e.message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * isFrom selects which label, preference key and follow-up step the selection callback uses. A
     * fresh Dialog is built on each call; it fills the width, wraps its height, is centered and
     * closes on an outside touch.
     */
    private fun showDialogWithRecyclerView(isFrom: Boolean) {
        val dialog = Dialog(this, R.style.FullScreenDialog)
        dialog.setContentView(R.layout.dialog_recycler_layout)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        val btnCancel = dialog.findViewById<ImageView>(R.id.btnCancel)

        btnCancel.setOnClickListener(DialogClickListener(dialog,2))
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Runs once per tapped row. A "from" pick writes the country under fromCountryKey, then
        // fills the label from sharePrefs.getFromCountry(). The label therefore shows what
        // sharePrefs returns, not selectedItem directly.
        val adapter = CountryPickerAdapter(countryList) { selectedItem ->
            if (isFrom) {
                sharePrefs.editor.putString(sharePrefs.fromCountryKey, selectedItem.country).apply()
                tvFromCountry.text = sharePrefs.getFromCountry()

                // While the "to" row is GONE it is faded in. Once fadeInSecondView has made it
                // VISIBLE, later "from" picks leave it alone, so the animation plays at most once.
                if (llTo.getVisibility() == View.GONE) {
                    showSecondViewFromFirstViewBottom(rlFrom,llTo)

                }
            }
            else {
                // A "to" pick writes the country and then reads it back for the label, mirroring
                // the "from" branch.
                sharePrefs.editor.putString(sharePrefs.toCountryKey, selectedItem.country).apply()
                tvToCountry.text = sharePrefs.getToCountry()
                // A "to" pick stores the destination's language under LEARN_TARGET_LANGUAGE.
                sharePrefs.editor.putString(sharePrefs.learnTargetLanguageKey, selectedItem.language).apply()
            }
            // Dismissed after either branch, so a single tap both stores the choice and closes the
            // picker.
            dialog.dismiss()
        }

        recyclerView.adapter = adapter
        dialog.show()
    }
    /**
     * Posting to firstView defers the fade to a later message on the UI thread, after the current
     * click handling has finished. firstView serves only as the posting target and is not changed.
     */
    internal fun showSecondViewFromFirstViewBottom(firstView:RelativeLayout, secondView:LinearLayout) {
        firstView.post { fadeInSecondView(secondView) }
    }
    /**
     * Returns a new list of 33 entries in fixed order, alphabetical by country name except that
     * United Kingdom comes before Ukraine. Each entry holds a country name, a short language code,
     * a language name and a flag. getDrawable may return null, which is why flag is nullable.
     * Adding a country takes one more add call here plus a matching flag drawable.
     */
    fun getCountry():List<DataModel>{
        val countryList = ArrayList<DataModel>()
        var flag: Drawable? = getDrawable(R.drawable.flag_azerbaijan)
        countryList.add(DataModel("Azerbaijan", "az","Azerbaijani", flag))

        flag = getDrawable(R.drawable.flag_bangladesh)
        countryList.add(DataModel("Bangladesh", "bn", "Bengali",flag))

        flag = getDrawable(R.drawable.flag_cambodia)
        countryList.add(DataModel("Cambodia", "km","Khmer", flag))

        flag = getDrawable(R.drawable.flag_france)
        countryList.add(DataModel("France", "fr", "French",flag))

        flag = getDrawable(R.drawable.flag_georgia)
        countryList.add(DataModel("Georgia", "ka","Georgian", flag))

        flag = getDrawable(R.drawable.flag_germany)
        countryList.add(DataModel("Germany", "de","German", flag))

        flag = getDrawable(R.drawable.flag_greece)
        countryList.add(DataModel("Greece", "el","Greek", flag))

        flag = getDrawable(R.drawable.flag_india)
        countryList.add(DataModel("India", "hi","Hindi", flag))

        flag = getDrawable(R.drawable.flag_iran)
        countryList.add(DataModel("Iran", "fa","Persian", flag))

        flag = getDrawable(R.drawable.flag_italy)
        countryList.add(DataModel("Italy", "it","Italian", flag))
        flag = getDrawable(R.drawable.flag_japan)
        countryList.add(DataModel("Japan", "ja","Japanese", flag))
        flag = getDrawable(R.drawable.flag_kenya)
        countryList.add(DataModel("Kenya", "sw", "Swahili",flag))
        flag = getDrawable(R.drawable.flag_malaysia)
        countryList.add(DataModel("Malaysia", "ms","Malay", flag))
        flag = getDrawable(R.drawable.flag_mongolia)
        countryList.add(DataModel("Mongolia", "mn", "Mongolian",flag))

        flag = getDrawable(R.drawable.flag_myanmar)
        countryList.add(DataModel("Myanmar", "my", "Burmese",flag))

        flag = getDrawable(R.drawable.flag_nepal)
        countryList.add(DataModel("Nepal", "ne", "Nepali",flag))

        flag = getDrawable(R.drawable.flag_netherlands)
        countryList.add(DataModel("Netherlands", "nl","Dutch", flag))

        flag = getDrawable(R.drawable.flag_northkorea)
        countryList.add(DataModel("North Korea", "ko", "Korean",flag))
        flag = getDrawable(R.drawable.flag_pakistan)
        countryList.add(DataModel("Pakistan", "ur", "Urdu",flag))

        flag = getDrawable(R.drawable.flag_philippines)
        countryList.add(DataModel("Philippines", "fil","Filipino", flag))

        flag = getDrawable(R.drawable.flag_poland)
        countryList.add(DataModel("Poland", "pl","Polish", flag))

        flag = getDrawable(R.drawable.flag_portugal)
        countryList.add(DataModel("Portugal", "pt",  "Portuguese",flag))

        flag = getDrawable(R.drawable.flag_romania)
        countryList.add(DataModel("Romania", "ro","Romanian", flag))

        flag = getDrawable(R.drawable.flag_russia)
        countryList.add(DataModel("Russia", "ru", "Russian",flag))

        flag = getDrawable(R.drawable.flag_saudiarabia)
        countryList.add(DataModel("Saudi Arabia", "ar", "Arabic", flag))

        flag = getDrawable(R.drawable.flag_serbia)
        countryList.add(DataModel("Serbia", "sr","Serbian", flag))

        flag = getDrawable(R.drawable.flag_spain)
        countryList.add(DataModel("Spain", "es", "Spanish", flag))

        flag = getDrawable(R.drawable.flag_thailand)
        countryList.add(DataModel("Thailand", "th","Thai", flag))

        flag = getDrawable(R.drawable.flag_turkey)
        countryList.add(DataModel("Turkey", "tr","Turkish", flag))

        flag = getDrawable(R.drawable.flag_uk)
        countryList.add(DataModel("United Kingdom", "en", "English", flag))
        flag = getDrawable(R.drawable.flag_ukraine)
        countryList.add(DataModel("Ukraine", "uk", "Ukrainian",flag))

        flag = getDrawable(R.drawable.flag_uzbekistan)
        countryList.add(DataModel("Uzbekistan", "uz", "Uzbek",flag))

        flag = getDrawable(R.drawable.flag_vietnam)
        countryList.add(DataModel("Vietnam", "vi", "Vietnamese",flag))

        return countryList
    }

    /**
     * setContentView must come before initViews, and initViews before listeners, or the lateinit views would
     * be read before they are assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)

        initViews()
        listeners()


    }
}
