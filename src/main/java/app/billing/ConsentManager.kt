package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.ads.binder.Dispatcher
import com.torteno.planyourtrip.R
import interstitial.InterstitialHandle
import request.LoadRequest

class ConsentManager {
    lateinit var prefs: AppPreferences
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ConsentManager? = null
        @JvmField var consentInfo: InterstitialHandle? = null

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
                val onConsentInfoUpdateSuccess = LoadRequest(Dispatcher(22))
                val adId = prefs.preferences.getString(prefs.interstitialKey, "") ?: ""
                InterstitialHandle.load(
                    context,
                    // Falls back to the bundled ad unit id when none is stored
                    adId.ifEmpty {
                        prefs.context.resources.getString(R.string.admob_interstitial_prod)
                    },
                    onConsentInfoUpdateSuccess,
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
