/*
 * Keeps one process-wide manager that requests AdMob interstitial ads for users who have not
 * purchased, and shows the current ad. getInstance builds it once with the application context and
 * starts the first load. showAd shows whatever interstitialAd holds and at once asks for the next
 * ad. Nothing in this class assigns interstitialAd, so showAd shows nothing until it is set
 * elsewhere.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.torteno.planyourtrip.R

class InterstitialManager {
    lateinit var prefs: AppPreferences
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: InterstitialManager? = null
        @JvmField var interstitialAd: InterstitialAd? = null

        /**
         * Synchronized so that two threads calling it first at the same time can't build two
         * managers and start two loads.
         */
        @Synchronized
        fun getInstance(context: Context): InterstitialManager {
            if (instance == null) {
                val applicationContext = context.applicationContext
                val manager = InterstitialManager()
                manager.prefs = AppPreferences(applicationContext)
                manager.loadAd(applicationContext)
                instance = manager
            }
            return instance!!
        }
    }

    fun loadAd(context: Context) {
        // isPurchased is read on every call, so a purchase made after start stops further
        // requests.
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


    fun showAd(activity: Activity) {
        if (!prefs.isPurchased()) {
            interstitialAd?.show(activity)
            // A request goes out even when interstitialAd was null and nothing was shown.
            loadAd(activity)
        }
    }


}
