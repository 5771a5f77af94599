// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/** An interstitial ad. */
public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
