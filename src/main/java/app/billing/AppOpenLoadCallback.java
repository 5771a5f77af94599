/*
 * Receives the result of an app-open ad load and updates AppOpenManager. A loaded ad and its load
 * time go onto the manager instance, while a failure only clears static flags.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torteno.planyourtrip.ads.AppOpenManager;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.e("Error", error.toString());
        // Both flags are cleared together only when both are set. A failure while either is
        // already false leaves them as they are.
        if (AppOpenManager.shouldLoadAd) {
            if (AppOpenManager.isAdEnabled) {
                AppOpenManager.isAdEnabled = false;
                AppOpenManager.shouldLoadAd = false;
            }
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.loadTime = new Date().getTime();
        if (AppOpenManager.isAdEnabled) {
            AppOpenManager.isAdEnabled = false;
        }
    }
}
