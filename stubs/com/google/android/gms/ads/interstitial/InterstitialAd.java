// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial ad. A load never fills: the callback gets onAdFailedToLoad (code 3) on the main
 * thread, so no instance is ever handed out.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Unlike the SDK, no main-thread or null-argument check is made here; a null callback is
        // skipped.
        AdLoadCallback.reportNoFill(callback);
    }

    public abstract void show(Activity activity);
}
