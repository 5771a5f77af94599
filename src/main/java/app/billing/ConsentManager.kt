package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.torteno.planyourtrip.R

class ConsentManager {
    lateinit var prefs: AppPreferences
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ConsentManager? = null
        @JvmField var consentInfo: InterstitialAd? = null

        @Synchronized
        fun getInstance(context: Context): ConsentManager {
            if (instance == null) {
                val applicationContext = context.applicationContext
                val manager = ConsentManager()
                manager.prefs = AppPreferences(applicationContext)
                manager.requestConsent(applicationContext)
                instance = manager
            }
            return instance!!
        }
    }

    fun requestConsent(context: Context) {
        if (!prefs.isPurchased()) {
                val adRequest = AdRequest.Builder().build()
                val adId = prefs.preferences.getString(prefs.interstitialKey, "") ?: ""
                InterstitialAd.load(
                    context,
                    // Falls back to the bundled ad unit id when none is stored
                    adId.ifEmpty {
                        prefs.context.resources.getString(R.string.admob_interstitial_prod)
                    },
                    adRequest,
                    InterstitialLoadCallback()
                )
        }
    }


    fun showConsentForm(activity: Activity) {
        if (!prefs.isPurchased()) {
            consentInfo?.show(activity)
            requestConsent(activity)
        }
    }


}
