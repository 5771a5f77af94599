/*
 * Lets the user pick the app language from a two-column grid, saves the choice, applies it to the
 * activity's resources and then opens the next screen. init builds a fixed list of fourteen
 * languages and attaches the adapter, whose click callback writes the chosen index into the
 * companion position. onNextClicked plays a press animation, and only when it ends does it apply
 * the locale, save the index, name and code, and navigate. listeners must run after init, because
 * it uses views that init assigns.
 */
package com.torteno.planyourtrip.ui

import app.actions.LanguageAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.model.LanguageModel
import app.billing.InterstitialManager
import app.billing.EventLogger
import java.util.Locale
import java.util.regex.Pattern

class LanguageActivity : BaseActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var rvLanguage: RecyclerView

    private lateinit var languagesAdapter:LanguageAdapter
    lateinit var languagePreferences: SharedPreferences

    private lateinit var tvNext: TextView
    /**
     * Read from the "from" extra; it only decides whether the back arrow is made visible.
     */
    private var comesFrom = false
    internal lateinit var arrayList: ArrayList<LanguageModel>
    /**
     * Read from the "isFromSplash" extra; when true, Next may route through onboarding or location
     * instead of going straight home.
     */
    private var isFromSplash: Boolean = false
    lateinit var myFirebaseEvents: EventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        isFromSplash = intent.getBooleanExtra("isFromSplash", false)

        /// Firebase Events
        myFirebaseEvents = EventLogger(this)
        // The same event name is logged again from onNextClicked, so its count includes both
        // opening the screen and pressing Next.
        myFirebaseEvents.logAction("SelectLanguage_Screen", "SelectLanguage_Screen")

        init()
        listeners()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapter() {
        languagesAdapter.notifyDataSetChanged()


    }


    private fun init() {
        ivBack = findViewById(R.id.iv_back)
        tvNext = findViewById(R.id.tvNext)
        rvLanguage = findViewById(R.id.rv_langauge)
        comesFrom = intent.getBooleanExtra("from", false)

        if (comesFrom) ivBack.visibility = View.VISIBLE


        // matches() requires the whole stored code to be exactly "ar", so a value like "ar-EG"
        // would not rotate the arrow; the 180-degree turn mirrors it for right-to-left Arabic.
        if(Pattern.compile("ar").matcher(sharePrefs!!.getLocaleLanguage()).matches()) ivBack.rotation =180f

        this.languagePreferences = getSharedPreferences("VisaInFo", 0)
        // Restores the saved index, defaulting to 0, which is English in the list below.
        position = languagePreferences.getInt("language", 0)

        arrayList = ArrayList<LanguageModel>()
        // Each item's list position is the index saved under "language", so reordering entries
        // changes which language a saved index points to; for example, a saved 1 now means Arabic.
        arrayList.add(LanguageModel(R.drawable.english, getString(R.string.english), "en", true))
        arrayList.add(LanguageModel(R.drawable.arabic, getString(R.string.arabic), "ar", false))
        arrayList.add(LanguageModel(R.drawable.czech, getString(R.string.czech), "cs", false))
        arrayList.add(LanguageModel(R.drawable.spanish, getString(R.string.spanish), "es", false))
        arrayList.add(LanguageModel(R.drawable.french, getString(R.string.french), "fr", false))
        arrayList.add(LanguageModel(R.drawable.indian, getString(R.string.indian), "hi", false))
        arrayList.add(LanguageModel(R.drawable.japanese, getString(R.string.japanese), "ja", false))
        arrayList.add(LanguageModel(R.drawable.korean, getString(R.string.korean), "ko", false))
        arrayList.add(LanguageModel(R.drawable.malay, getString(R.string.malay), "ms", false))
        arrayList.add(LanguageModel(R.drawable.russian, getString(R.string.russian), "ru", false))
        arrayList.add(LanguageModel(R.drawable.thai, getString(R.string.thai), "th", false))
        arrayList.add(LanguageModel(R.drawable.turkey, getString(R.string.turkey), "tr", false))
        arrayList.add(LanguageModel(R.drawable.pourtuguese, getString(R.string.portuguese), "pt", false))
        arrayList.add(LanguageModel(R.drawable.vitnam, getString(R.string.vietnam), "vi", false))


        languagesAdapter = LanguageAdapter().also {
            it.context = this
            it.items = arrayList
            getSharedPreferences("VisaInFo", 0)
        }
        // Two columns, so the fourteen entries fill seven rows.
        rvLanguage.layoutManager = GridLayoutManager(this, 2)
        rvLanguage.setHasFixedSize(false)
        rvLanguage.adapter = languagesAdapter
        // The adapter passes the clicked index; it replaces the shared position and every row is
        // refreshed.
        languagesAdapter.listener = {
            position = it
            languagesAdapter.notifyDataSetChanged()

        }

    }

    companion object {
        /**
         * Shared by all instances of this activity and used by onNextClicked to index arrayList,
         * so it must stay between 0 and 13.
         */
        var position = 0
    }


    private fun listeners() {
        tvNext.setOnClickListener { onNextClicked(it) }
        ivBack.setOnClickListener { onBackPressed() }

    }

    fun onNextClicked(view: View) {

            myFirebaseEvents.logAction("SelectLanguage_Screen", "SelectLanguage_Screen")
            // Everything below runs in the animation's end callback, about 500 ms after the tap,
            // not at the moment of the click.
            applyScaleAnimation(view){
                setLanguage(arrayList[position].languageCode)


                // The index and display name go to "VisaInFo", while the language code goes to
                // sharePrefs; init reads that code back to decide the arrow rotation.
                val editor = languagePreferences.edit()
                editor.putInt("language", position)
                editor.putString("languageselected", arrayList[position].languageName)

                sharePrefs!!.preferences.edit().putString(sharePrefs!!.localeLanguageKey, arrayList[position].languageCode).apply()


                editor.apply()

                // Marks the first-run flag as done before any navigation, whichever branch is
                // taken.
                sharePrefs!!.editor.putBoolean(sharePrefs!!.firstTimeKey, false).apply()
                // From splash: onboarding if its flag is true or unset, else location if its flag
                // is true or unset, else home; from anywhere else the user goes straight home.
                if (isFromSplash) {
                    //First Navigate OnBoarding Screen Then Home
                    if (sharePrefs!!.preferences.getBoolean(sharePrefs!!.onboardingShowKey, true)) {

                        startActivity(Intent(this, OnBoardingActivity::class.java))
                        sharePrefs!!.editor.putBoolean(sharePrefs!!.firstTimeKey, false).apply()
                        finish()
                    } else {

                        if (sharePrefs!!.preferences.getBoolean(sharePrefs!!.locationShowKey, true)) {
                            startActivity(Intent(this, LocationActivity::class.java))
                            sharePrefs!!.editor.putBoolean(sharePrefs!!.firstTimeKey, false).apply()
                            finish()
                        } else {
                            val intent = Intent(this, HomeActivity::class.java)
                            startActivity(intent)
                            finish()
                        }

                    }
                } else {
                    // Simply Navigate Home
                    val intent = Intent(this, HomeActivity::class.java)
                    startActivity(intent)
                    finish()

                }


                // finish() does not stop this block, so the interstitial ad is still requested, when
                // "localization_interstitial" is 1 or absent.
                if (sharePrefs!!.preferences.getInt("localization_interstitial", 1) == 1){
                    // The manager is obtained and asked to show the ad from this activity, which
                    // has already called finish().
                    val interstitialManager = InterstitialManager.getInstance(this)
                    interstitialManager.showAd(this)

                }


            }
    }


    /**
     * Shrinks the view to 93% around its centre over 250 ms, then plays in reverse back to full
     * size. Because repeatCount is 1, onAnimationEnd fires only after both halves, so onEnd runs
     * once, about 500 ms after the start.
     */
    private fun applyScaleAnimation(view: View, onEnd: (() -> Unit)? = null) {
        // Create the scale animation
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.93f,  // From and to scale for X
            1.0f, 0.93f,  // From and to scale for Y
            Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point X
            Animation.RELATIVE_TO_SELF, 0.5f   // Pivot point Y
        )

        // Set the animation duration (250ms)
        scaleAnimation.duration = 250

        // Set repeatCount to 1 to make the animation go back to the original size
        scaleAnimation.repeatCount = 1

        // Ensure the animation plays in reverse after one repetition
        scaleAnimation.repeatMode = Animation.REVERSE

        // Set an AnimationListener to detect when the animation ends
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Animation started
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Invoke the callback when the animation ends
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Do nothing on repeat
            }
        })

        // Start the animation on the provided view
        view.startAnimation(scaleAnimation)
    }



    @Suppress("DEPRECATION")
    internal fun setLanguage(language: String) {

        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }


}
