// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import openad.LoadCallback;

/**
 * The interstitial ad under the name the app's interstitial manager (app.billing.ConsentManager)
 * uses; it is a com.google.android.gms.ads.interstitial.InterstitialAd. load(...) is
 * InterstitialAd.load for the app's openad.LoadCallback: like every load of this stand-in, it never
 * fills.
 */
public abstract class InterstitialHandle extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        AdLoadCallback.reportNoFill(callback);
    }
}
