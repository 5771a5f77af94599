/*
 * Runs the launch sequence: it gathers ad consent, refreshes remote settings, may show an app open
 * ad, then routes to the first real screen. onCreate calls checkConsent, which reaches
 * remoteConfiguration once ads may be requested. A successful fetch goes through
 * applyRemoteSettings into initializeMobileAdsSdk, and a failed fetch goes there directly. From
 * there, a purchase, the stored splash flag or the outcome of loadAppOpenAd ends in
 * sendToNextActivity. The isLoaded flag is the shared state that lets the first of ad load, ad
 * failure or timeout decide what happens next.
 */
package com.torteno.planyourtrip.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonParser
import com.torteno.planyourtrip.R
import com.torteno.planyourtrip.ads.AppOpenManager
import com.torteno.planyourtrip.ads.MyApp

import app.billing.EventLogger

class SplashActivity : BaseActivity() {
    /**
     * Set by whichever of onAdLoaded, onAdFailedToLoad or onAppOpenTimeout runs first. The other
     * two then see true and neither show the ad nor navigate, so the app open ad path navigates
     * from one outcome.
     */
    var isLoaded = false


    lateinit var myFirebaseEvents: EventLogger


    private lateinit var consentInformation: ConsentInformation

    /**
     * Entry to the ad stage. It is reached from applyRemoteSettings after a good fetch, or
     * straight from remoteConfiguration after a failed one.
     */
    private fun initializeMobileAdsSdk() {

        // A purchased user skips the ads SDK entirely and waits a fixed 3 seconds before leaving
        // the splash. sharePrefs must be non-null here, or the !! throws.
        if (sharePrefs!!.isPurchased()){
            Handler().postDelayed({
                sendToNextActivity()
            }, 3000)
        } else{
            try {
                MobileAds.initialize(this) { onAdsSdkInitialized(it) }
            } catch (ex: Exception){
                ex.printStackTrace()
            }
        }


    }

    /**
     * Runs when the ads SDK has finished initializing.
     */
    fun onAdsSdkInitialized(status: InitializationStatus?) {

                    // Only a stored value of exactly 1 loads the app open ad. Any other number,
                    // for example 0 written from MONETIZATION, goes straight to the next screen.
                    if (sharePrefs!!.getPreferenceInt("splash")==1){
                        loadAppOpenAd()
                    } else{
                        sendToNextActivity()
                    }

                    // Independent of the splash choice: with onresume at 1, a separate
                    // AppOpenManager built on the application instance starts loading its own ad,
                    // which nothing in this class shows.
                    if (sharePrefs!!.getPreferenceInt("onresume")==1){
                        AppOpenManager(MyApp.instance).loadAd()
                    }


    }

    private fun loadAppOpenAd() {
// Start a 7-second timeout for the ad
        Handler().postDelayed({ onAppOpenTimeout() }, 7000)



        val request = AdRequest.Builder().build()
        val prefs = sharePrefs!!
        // Use the stored ad unit id, falling back to the bundled one
        var adunitId = prefs.preferences.getString(prefs.appOpenKey, "") ?: ""
        if (adunitId.isEmpty()) {
            adunitId = prefs.context.resources.getString(R.string.app_open)
        }

        AppOpenAd.load(this, adunitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // If the timeout or a load failure already set isLoaded, this late ad is dropped
                // unseen.
                if (!isLoaded) {
                    isLoaded = true
                    ad.show(this@SplashActivity)
                }

                // Observe the ad's fullScreenContentCallback and act on the dismiss event.
                val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                    // Only an ad that was shown can be dismissed, so navigating here cannot
                    // collide with the timeout or failure paths.
                    override fun onAdDismissedFullScreenContent() {
                        // The app open ad is closed
                        sendToNextActivity()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // isLoaded is already true here, as the ad was shown once it loaded.
                        sendToNextActivity()
                    }

                    override fun onAdImpression() {
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
                // The callback is attached to every loaded ad, including one dropped by the
                // isLoaded check. Such an ad is never shown, so its callback does not fire.
                ad.fullScreenContentCallback = fullScreenContentCallback
            }

            // A failure arriving after the timeout is ignored, since the timeout has already
            // scheduled navigation.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (!isLoaded){
                    isLoaded = true
                    sendToNextActivity()
                }
            }
        })
    }

    fun onAppOpenTimeout() {
            // Example: the ad neither loads nor fails within 7 seconds. This sets isLoaded, shows
            // the timeout toast at once and leaves for the next screen 3 seconds later, about 10
            // seconds after loadAppOpenAd began.
            if (!isLoaded) {
                isLoaded= true
                Handler().postDelayed({
                    runOnUiThread {
                        sendToNextActivity()
                    }
                }, 3000)

                runOnUiThread { showAdTimeoutToast() }
            }
    }

    fun showAdTimeoutToast() {
                    Toast.makeText(this, getString(R.string.ad_time_out), Toast.LENGTH_SHORT).show()
    }

    fun checkConsent(){
        val params = ConsentRequestParameters.Builder().build()
        // canRequestAds reflects consent stored on earlier launches, so a user who already
        // answered goes straight to remote config without a consent update request.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)


        if (consentInformation.canRequestAds()) {
            // If consent is already granted, proceed with the remote configuration
            remoteConfiguration()


        } else {
            // If consent is not granted, request it
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {  // Pass a ConsentUpdateSuccessListener
                    // Runs when the consent info update succeeds. The form outcome, shown or not,
                    // is handled in onConsentFormDismissed.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { onConsentFormDismissed(it) }
                },
                { requestConsentError ->
                    // This listener is called if there was an error providing consent information.
                    // Proceed with the remote configuration as a fallback.
                    Log.w("TAG", String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))
                    remoteConfiguration()
                }
            )

        }
    }

    /**
     * Called when the consent form is dismissed (even if it wasn't shown).
     */
    fun onConsentFormDismissed(loadAndShowError: FormError?) {
                        if (loadAndShowError != null) {
                            Log.w("tag", String.format("%s: %s", loadAndShowError.errorCode, loadAndShowError.message))
                        }
                        // Check again if consent is granted after dismissal
                        if (consentInformation.canRequestAds()) {
                            // Remote configuration, and with it everything after the splash,
                            // starts only when consent now allows ads.
                            remoteConfiguration()
                        }
    }

    private fun remoteConfiguration() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()



        // A zero minimum interval, together with fetch(0), makes every launch fetch fresh values
        // instead of reusing a cached result.
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()

        // Neither this task nor setDefaultsAsync is awaited before fetch starts.
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)


        //set the default value first
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.firebase)
        mFirebaseRemoteConfig.fetch(0)
            .addOnSuccessListener {
                // activate() returns a task that is not awaited. The values are read 3 seconds
                // later on the current looper's thread, which is the main thread for these task
                // listeners.
                mFirebaseRemoteConfig.activate()
                Handler(Looper.myLooper()!!).postDelayed({ applyRemoteSettings(mFirebaseRemoteConfig) }, 3000)
            }
            .addOnFailureListener {
                // On a failed fetch, the preferences stored on earlier launches stay in effect and
                // ads start with them. On a first launch every flag is absent, so getPreferenceInt
                // yields 1 and the app open ad is tried.
                initializeMobileAdsSdk()
            }
    }

    /**
     * Stores the remote settings, then starts the ads SDK.
     */
    fun applyRemoteSettings(mFirebaseRemoteConfig: FirebaseRemoteConfig) {
                    // MONETIZATION must parse as a JSON object. A key it lacks is stored as 1, the
                    // value of the bundled defaults and of getPreferenceInt for an absent key.
                    val monetization = JsonParser.parseString(mFirebaseRemoteConfig.getString("MONETIZATION")).asJsonObject
                    // Example: a MONETIZATION value of {"splash":0} gives splash 0 and 1 for the
                    // ten other keys. onAdsSdkInitialized, reached right after, then skips the app
                    // open ad.
                    val splash = monetization.get("splash")?.asInt ?: 1
                    val onResume = monetization.get("on_resume")?.asInt ?: 1
                    val localizationInterstitial = monetization.get("localization_interstitial")?.asInt ?: 1
                    val homeTips = monetization.get("home_tips")?.asInt ?: 1
                    val selectDestinationNext = monetization.get("select_destination_next")?.asInt ?: 1
                    val summaryMore = monetization.get("summary_more")?.asInt ?: 1
                    val travelInfo = monetization.get("travel_info")?.asInt ?: 1
                    val lastCardBackpress = monetization.get("last_card_backpress")?.asInt ?: 1
                    val foodLocation = monetization.get("food_location")?.asInt ?: 1
                    val topTravelBackpress = monetization.get("top_travel_backpress")?.asInt ?: 1
                    val selectCountry = monetization.get("select_country")?.asInt ?: 1

                    sharePrefs?.let {
                        // These three entries are written under key names held by sharePrefs, each
                        // applied on its own. The SELECTCOUNTRY_SHOW value is the one
                        // sendToNextActivity reads through locationShowKey.
                        it.editor.putString(it.discordLinkKey, mFirebaseRemoteConfig.getString("COMMUNITY_LINK")).apply()
                    }
                    sharePrefs?.let {
                        it.editor.putBoolean(it.onboardingShowKey, mFirebaseRemoteConfig.getBoolean("ONBOARDING_SHOW")).apply()
                    }
                    sharePrefs?.let {
                        it.editor.putBoolean(it.locationShowKey, mFirebaseRemoteConfig.getBoolean("SELECTCOUNTRY_SHOW")).apply()
                    }
                    // Stored key names must match the reads elsewhere; for example, the JSON
                    // on_resume value lands under onresume, the key onAdsSdkInitialized reads.
                    // apply() updates the in-memory preferences at once, so initializeMobileAdsSdk
                    // below already sees the new values.
                    sharePrefs?.editor?.putInt("splash", splash)?.apply()
                    sharePrefs?.editor?.putInt("select_country", selectCountry)?.apply()
                    sharePrefs?.editor?.putInt("onresume", onResume)?.apply()
                    sharePrefs?.editor?.putInt("localization_interstitial", localizationInterstitial)?.apply()
                    sharePrefs?.editor?.putInt("home_tips", homeTips)?.apply()
                    sharePrefs?.editor?.putInt("select_destination_next", selectDestinationNext)?.apply()
                    sharePrefs?.editor?.putInt("summary_more", summaryMore)?.apply()
                    sharePrefs?.editor?.putInt("travel_info", travelInfo)?.apply()
                    sharePrefs?.editor?.putInt("last_card_backpress", lastCardBackpress)?.apply()
                    sharePrefs?.editor?.putInt("food_location", foodLocation)?.apply()
                    sharePrefs?.editor?.putInt("top_travel_backpress", topTravelBackpress)?.apply()

                    initializeMobileAdsSdk()
    }



    /**
     * Every branch calls finish(), so pressing back on the next screen does not return to the
     * splash.
     */
    fun sendToNextActivity() {
        // firstTimeKey defaults to true, so a fresh install always starts at LanguageActivity.
        val isFirstTime = sharePrefs?.let {
            it.preferences.getBoolean(it.firstTimeKey, true)
        }

        // If sharePrefs is null, the let yields null and this !! throws.
        if (isFirstTime!!){
            var intent = Intent(this@SplashActivity, LanguageActivity::class.java)
            intent.putExtra("isFromSplash", true)
            startActivity(intent)
            finish()
        } else{
            // locationShowKey also defaults to true, so LocationActivity is shown until
            // remote config stores false.
            if (sharePrefs!!.preferences.getBoolean(sharePrefs!!.locationShowKey, true)){
                var intent = Intent(this@SplashActivity, LocationActivity::class.java)
                startActivity(intent)
                finish()
            } else{
                var intent = Intent(this@SplashActivity, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }

        }
    }

    lateinit var tvPrivacyPolicy : TextView

    fun onPrivacyPolicyClicked(view: View?) {
           // FLAG_ACTIVITY_NEW_TASK starts the viewer outside this activity's task.
           val intent =  Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/policy"))
               .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        myFirebaseEvents = EventLogger(this)
        myFirebaseEvents.logAction("Splash_Screen", "Splash_Screen")

        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy)
        tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClicked(it) }



        // The whole chain starts here, and the splash stays on screen until one branch reaches
        // sendToNextActivity.
        checkConsent()
    }
}
