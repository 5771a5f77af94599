package com.torteno.planyourtrip.ads;

import app.billing.AppOpenLoadCallback;
import app.billing.FullScreenCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torteno.planyourtrip.R;
import com.torteno.planyourtrip.ui.SplashActivity;

import java.util.Date;

/**
 * Ties app-open ads to the process lifecycle. It records the foreground activity through activity
 * callbacks and decides on each process ON_START whether to show the cached ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static boolean isShowingAd = false;
    public final MyApp application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public long loadTime = 0;

    // Toggleable on/off flags
    public static boolean isAdEnabled = true;
    public static boolean shouldLoadAd = true;

//    INSTANTIATE LAYER
    public AppOpenManager(MyApp myApp) {
        this.application = myApp;
        // Registering in the constructor means one instance sees every activity from creation on.
        // A second instance would get duplicate callbacks.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

//  FETCH LAYER
    public final void loadAd() {
        // Check if we already have a valid ad
        long FOUR_HOURS_MILLIS = 4 * 60 * 60 * 1000L;
        // The window is 4 * 60 * 60 * 1000 = 14,400,000 ms. An ad loaded less than that long ago
        // is kept and no request is sent.
        if (appOpenAd != null && (new Date().getTime() - this.loadTime < FOUR_HOURS_MILLIS)) {
            return; // Ad is still valid
        }

        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);

        // Build a basic ad request
        AdRequest request = new AdRequest.Builder().build();

        // Load the ad
        AppOpenAd.load(application, application.getResources().getString(R.string.ad_unit_id_for_app_open), request, loadCallback);
    }

//   REGISTER LIFECYCLE ON START
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The ad is skipped while one is already showing, when none is cached, when the cached one
        // is 14,400,000 ms or older, or when the ad screen or splash is in front. A new one is
        // asked for once the first load failed or an ad was dismissed, or when a cached one is
        // there, which loadAd replaces only once it has expired.
        if (isShowingAd || appOpenAd == null || (new Date().getTime() - this.loadTime >= 4 * 60 * 60 * 1000) || currentActivity instanceof AdActivity || currentActivity instanceof SplashActivity ) {
            Log.d("AppOpenManager", "Can not show ad.");
            if (!shouldLoadAd || appOpenAd != null) {
                loadAd();
            }
        } else {
            Log.d("AppOpenManager", "Will show ad.");

            // Attach the full-screen callback to the loaded ad before showing it
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this));
            appOpenAd.show(currentActivity);
        }

        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Set on both start and resume, so ON_START sees the activity that is coming forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, not just the current one, so it can be null
        // until the next start or resume.
        currentActivity = null;
    }
}
