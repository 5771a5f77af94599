/*
 * A screen where the user picks a departure and a destination country, stores each pick in shared
 * preferences and shows it in two labels. onCreate logs a screen event, then initViews binds the
 * views, fills the labels from stored preferences and builds the country list once, and listeners
 * wires the clicks. Tapping either row opens a dialog listing that shared country list; a pick
 * writes preferences, rereads the matching label and closes the dialog. Next starts SummaryScreen,
 * then shows an interstitial only when a stored flag allows it.
 */
package com.torteno.planyourtrip.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.actions.CountryPickerAdapter
import app.billing.InterstitialManager
import app.billing.EventLogger

import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.DataModel
import com.torteno.planyourtrip.model.LanguagesCountryModel

/**
 * The view fields are lateinit and assigned only in initViews, so any handler that touches them
 * depends on onCreate having run initViews first.
 */
class SelectDestinationActivity : BaseActivity() {
    /**
     * Set to the activity itself in initViews and used as the Intent source in sendToNextActivity.
     */
    private lateinit var context: Context
    lateinit var tvNext: TextView
    lateinit var ivBack: ImageView
    lateinit var tvFromCountry: TextView
    lateinit var tvToCountry: TextView
    lateinit var rlFrom: RelativeLayout
    lateinit var rlTo: RelativeLayout
    /**
     * Created in onCreate before any click can fire; every log call in this class passes
     * "SelectDestination_Screen" as its first argument.
     */
    lateinit var myFirebaseEvents: EventLogger
    /**
     * Starts empty and is replaced by getCountry() in initViews; every dialog adapter gets this
     * same list, so it must be filled before a row is tapped.
     */
    private var countryList: MutableList<DataModel> = mutableListOf()

    /**
     * Order matters: setContentView must come before initViews so findViewById finds the views,
     * and initViews must come before listeners, which reads the lateinit fields and would throw if
     * they were unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_destination)
        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("SelectDestination_Screen", "SelectDestination_Screen")
        initViews()
        listeners()
    }

    private fun initViews() {
        context = this
        tvNext =findViewById(R.id.tv_next)
        ivBack = findViewById(R.id.iv_back)
        tvToCountry =findViewById(R.id.tv_to)
        tvFromCountry =findViewById(R.id.tv_from)
        rlFrom = findViewById(R.id.rl_from)
        rlTo = findViewById(R.id.rl_to)

        // The labels start from stored values, so a choice made on an earlier visit shows again
        // when the screen reopens.
        tvToCountry.text = sharePrefs.getToCountry()
        tvFromCountry.text = sharePrefs.getFromCountry()
        // getCountry loads 33 flag drawables on each call, so it runs once here and later dialogs
        // reuse the result.
        countryList = getCountry()
    }

    private fun listeners() {
        tvNext.setOnClickListener { sendToNextActivity() }
        ivBack.setOnClickListener { onBackPressed() }
        rlFrom.setOnClickListener { onFromClicked() }
        rlTo.setOnClickListener { onToClicked() }
    }

    /**
     * Opens the picker in "from" mode and logs the event after the dialog is shown.
     */
    fun onFromClicked() {
            showDialogWithRecyclerView(true)
            myFirebaseEvents.logAction("SelectDestination_Screen", "SelectDestination_From")
    }

    /**
     * Same as onFromClicked but in "to" mode, which also changes the stored target language.
     */
    fun onToClicked() {
            showDialogWithRecyclerView(false)
            myFirebaseEvents.logAction("SelectDestination_Screen", "SelectDestination_To")
    }

    fun sendToNextActivity() {
        myFirebaseEvents.logAction("SelectDestination_Screen", "SelectDestination_Next")
        val intent = Intent(context, SummaryScreen::class.java)
        startActivity(intent)
        // The interstitial ad is requested only when the stored int "select_destination_next" is
        // exactly 1; any other value skips it. It is requested on this activity, after the
        // SummaryScreen intent has already been started.
        if (sharePrefs.getPreferenceInt("select_destination_next")==1){
            val interstitialManager = InterstitialManager.getInstance(this)
            interstitialManager.showAd(this)
        }
    }

    /**
     * Builds a new Dialog on every call; isFrom decides which preference keys the selection
     * callback writes and which label it refreshes.
     */
    private fun showDialogWithRecyclerView(isFrom: Boolean) {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.dialog_country_visited)

        dialog.setCanceledOnTouchOutside(true)

        // dialog.window is nullable, so the safe call skips sizing when it is null; otherwise the
        // dialog spans the full width, wraps its height and is centred.
        val window = dialog.window
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
        // The dialog closes without a selection in two ways: the close icon here, or a touch
        // outside, enabled above.
        ivClose.setOnClickListener { dialog.dismiss() }

        val countryRV = dialog.findViewById<RecyclerView>(R.id.country_rv)
        countryRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The callback receives the tapped DataModel and captures isFrom from this call, so each
        // dialog writes only the side it was opened for.
        val adapter = CountryPickerAdapter(countryList) { selectedItem ->
            if (isFrom) {
                // The label is reread through getFromCountry rather than set from selectedItem, so
                // it shows whatever that getter returns for the key just written.
                sharePrefs.editor.putString(sharePrefs.fromCountryKey, selectedItem.country).apply()
                tvFromCountry.text = sharePrefs.getFromCountry()
            } else {
                // "To" mode writes two keys, the country and the item's language under
                // learnTargetLanguageKey; "from" mode writes only the country, so the target
                // language follows the destination alone.
                sharePrefs.editor.putString(sharePrefs.toCountryKey, selectedItem.country).apply()
                sharePrefs.editor.putString(sharePrefs.learnTargetLanguageKey, selectedItem.language).apply()
                tvToCountry.text = sharePrefs.getToCountry()
            }
            // Runs after either branch, so any selection closes the dialog.
            dialog.dismiss()
        }

        countryRV.adapter = adapter
        dialog.show()
    }

    /**
     * Returns a new list on each call, ordered alphabetically by country name; each entry holds
     * the country name, a short code, a language name and a flag from getDrawable, which may
     * return null.
     */
    fun getCountry(): MutableList<DataModel> {
        val countryList = mutableListOf<DataModel>()

        countryList.add(DataModel("Azerbaijan", "az", "Azerbaijani", getDrawable(R.drawable.azerbaijan)))
        countryList.add(DataModel("Bangladesh", "bn", "Bengali", getDrawable(R.drawable.bangladesh)))
        countryList.add(DataModel("Cambodia", "km", "Khmer", getDrawable(R.drawable.cambodia)))
        countryList.add(DataModel("France", "fr", "French", getDrawable(R.drawable.france)))
        countryList.add(DataModel("Georgia", "ka", "Georgian", getDrawable(R.drawable.georgia)))
        countryList.add(DataModel("Germany", "de", "German", getDrawable(R.drawable.germany)))
        countryList.add(DataModel("Greece", "el", "Greek", getDrawable(R.drawable.greece)))
        countryList.add(DataModel("India", "hi", "Hindi", getDrawable(R.drawable.india)))
        countryList.add(DataModel("Iran", "fa", "Persian", getDrawable(R.drawable.iran)))
        countryList.add(DataModel("Italy", "it", "Italian", getDrawable(R.drawable.italy)))
        countryList.add(DataModel("Japan", "ja", "Japanese", getDrawable(R.drawable.japan)))
        countryList.add(DataModel("Kenya", "sw", "Swahili", getDrawable(R.drawable.kenya)))
        countryList.add(DataModel("Malaysia", "ms", "Malay", getDrawable(R.drawable.malaysia)))
        countryList.add(DataModel("Mongolia", "mn", "Mongolian", getDrawable(R.drawable.mongolia)))
        countryList.add(DataModel("Myanmar", "my", "Burmese", getDrawable(R.drawable.myanmar)))
        countryList.add(DataModel("Nepal", "ne", "Nepali", getDrawable(R.drawable.nepal)))
        countryList.add(DataModel("Netherlands", "nl", "Dutch", getDrawable(R.drawable.netherlands)))
        countryList.add(DataModel("North Korea", "ko", "Korean", getDrawable(R.drawable.north_korea)))
        countryList.add(DataModel("Pakistan", "ur", "Urdu", getDrawable(R.drawable.pakistan)))
        // This is the only code in the list with three letters instead of two.
        countryList.add(DataModel("Philippines", "fil", "Filipino", getDrawable(R.drawable.philippines)))
        countryList.add(DataModel("Poland", "pl", "Polish", getDrawable(R.drawable.poland)))
        countryList.add(DataModel("Portugal", "pt", "Portuguese", getDrawable(R.drawable.portugal)))
        countryList.add(DataModel("Romania", "ro", "Romanian", getDrawable(R.drawable.romania)))
        countryList.add(DataModel("Russia", "ru", "Russian", getDrawable(R.drawable.russia)))
        countryList.add(DataModel("Saudi Arabia", "ar", "Arabic", getDrawable(R.drawable.saudi_arabia)))
        countryList.add(DataModel("Serbia", "sr", "Serbian", getDrawable(R.drawable.serbia)))
        countryList.add(DataModel("Spain", "es", "Spanish", getDrawable(R.drawable.spain)))
        countryList.add(DataModel("Thailand", "th", "Thai", getDrawable(R.drawable.thailand)))
        countryList.add(DataModel("Turkey", "tr", "Turkish", getDrawable(R.drawable.turkey)))
        // The resource named uk is used for United Kingdom, while the code "uk" belongs to the
        // Ukraine row below, so the matching names do not refer to the same country.
        countryList.add(DataModel("United Kingdom", "en", "English", getDrawable(R.drawable.uk)))
        countryList.add(DataModel("Ukraine", "uk", "Ukrainian", getDrawable(R.drawable.ukraine)))
        countryList.add(DataModel("Uzbekistan", "uz", "Uzbek", getDrawable(R.drawable.uzbekistan)))
        countryList.add(DataModel("Vietnam", "vi", "Vietnamese", getDrawable(R.drawable.vietnam)))

        return countryList
    }

    /**
     * Lists the same 33 countries, codes and language names in the same order as getCountry,
     * without drawables; the two lists are separate literals, so a change to one is not reflected
     * in the other.
     */
    fun getLanguageListWithCountry(): List<LanguagesCountryModel> {
        val languagesList = mutableListOf<LanguagesCountryModel>()

        languagesList.add(LanguagesCountryModel("Azerbaijan", "az", "Azerbaijani"))
        languagesList.add(LanguagesCountryModel("Bangladesh", "bn", "Bengali"))
        languagesList.add(LanguagesCountryModel("Cambodia", "km", "Khmer"))
        languagesList.add(LanguagesCountryModel("France", "fr", "French"))
        languagesList.add(LanguagesCountryModel("Georgia", "ka", "Georgian"))
        languagesList.add(LanguagesCountryModel("Germany", "de", "German"))
        languagesList.add(LanguagesCountryModel("Greece", "el", "Greek"))
        languagesList.add(LanguagesCountryModel("India", "hi", "Hindi"))
        languagesList.add(LanguagesCountryModel("Iran", "fa", "Persian"))
        languagesList.add(LanguagesCountryModel("Italy", "it", "Italian"))
        languagesList.add(LanguagesCountryModel("Japan", "ja", "Japanese"))
        languagesList.add(LanguagesCountryModel("Kenya", "sw", "Swahili"))
        languagesList.add(LanguagesCountryModel("Malaysia", "ms", "Malay"))
        languagesList.add(LanguagesCountryModel("Mongolia", "mn", "Mongolian"))
        languagesList.add(LanguagesCountryModel("Myanmar", "my", "Burmese"))
        languagesList.add(LanguagesCountryModel("Nepal", "ne", "Nepali"))
        languagesList.add(LanguagesCountryModel("Netherlands", "nl", "Dutch"))
        languagesList.add(LanguagesCountryModel("North Korea", "ko", "Korean"))
        languagesList.add(LanguagesCountryModel("Pakistan", "ur", "Urdu"))
        languagesList.add(LanguagesCountryModel("Philippines", "fil", "Filipino"))
        languagesList.add(LanguagesCountryModel("Poland", "pl", "Polish"))
        languagesList.add(LanguagesCountryModel("Portugal", "pt", "Portuguese"))
        languagesList.add(LanguagesCountryModel("Romania", "ro", "Romanian"))
        languagesList.add(LanguagesCountryModel("Russia", "ru", "Russian"))
        languagesList.add(LanguagesCountryModel("Saudi Arabia", "ar", "Arabic"))
        languagesList.add(LanguagesCountryModel("Serbia", "sr", "Serbian"))
        languagesList.add(LanguagesCountryModel("Spain", "es", "Spanish"))
        languagesList.add(LanguagesCountryModel("Thailand", "th", "Thai"))
        languagesList.add(LanguagesCountryModel("Turkey", "tr", "Turkish"))
        languagesList.add(LanguagesCountryModel("United Kingdom", "en", "English"))
        languagesList.add(LanguagesCountryModel("Ukraine", "uk", "Ukrainian"))
        languagesList.add(LanguagesCountryModel("Uzbekistan", "uz", "Uzbek"))
        languagesList.add(LanguagesCountryModel("Vietnam", "vi", "Vietnamese"))

        return languagesList
    }

}
