package app.billing;

import ads.ImageLoadListener;

import openad.LoadCallback;
import openad.OpenAd;

import android.util.Log;

import com.torteno.planyourtrip.ads.AppOpenManager;

import java.util.Date;

public final class AppOpenLoadCallback extends LoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(ImageLoadListener error) {
        Log.e("Error", error.toString());
        if (AppOpenManager.shouldLoadAd) {
            if (AppOpenManager.isAdEnabled) {
                AppOpenManager.isAdEnabled = false;
                AppOpenManager.shouldLoadAd = false;
            }
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        OpenAd appOpenAd = (OpenAd) obj;
        AppOpenManager manager = this.manager;
        manager.appOpenAd = appOpenAd;
        manager.loadTime = new Date().getTime();
        if (AppOpenManager.isAdEnabled) {
            AppOpenManager.isAdEnabled = false;
        }
    }
}
