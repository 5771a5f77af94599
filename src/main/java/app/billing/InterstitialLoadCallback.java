/*
 * Keeps InterstitialManager's static interstitialAd equal to the outcome of the latest load: the
 * loaded ad on success and null on failure. A failed reload therefore also discards any earlier
 * ad.
 */
package app.billing;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialManager.interstitialAd = interstitialAd;
    }
}
