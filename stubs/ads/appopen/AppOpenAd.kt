// Stand-in for the Google Mobile Ads SDK's app-open ad implementation base (play-services-ads),
// which no registry here serves, under the name app.ads.binder.AppOpenFullScreenCallbackWrapper
// extends: a com.google.android.gms.ads.appopen.AppOpenAd that holds its full-screen callback.
package ads.appopen

import com.google.android.gms.ads.FullScreenContentCallback

abstract class AppOpenAd : com.google.android.gms.ads.appopen.AppOpenAd() {
    private var callback: FullScreenContentCallback? = null

    override fun getFullScreenContentCallback(): FullScreenContentCallback? = callback

    override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }
}
