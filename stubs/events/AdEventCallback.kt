// Stand-in for the Google Mobile Ads SDK's ad listener (play-services-ads), which no registry here
// serves, under the name ads.client.AdListenerStub forwards IAdListener events to.
package events

import com.google.android.gms.ads.LoadAdError

interface AdEventCallback {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdOpened()
    fun onAdLeftApplication()
    fun onAdLoaded()
    fun onPaidEvent(value: LoadAdError?)
}
