package com.torteno.planyourtrip.ads;

import A1.t_2;
import A1.w_2;

import app.billing.PurchaseHandler;
import app.billing.BillingManager;
import app.billing.AppPreferences;
import app.billing.PurchaseRestoreListener;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.BillingClientImpl;

import d1.i_2;

import config.ClientOptions;

import i1.g_2;

import w1.d;

/**
 * Application entry point. It publishes itself through the static instance and sets up billing and
 * then Crashlytics once per process in onCreate.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks , LifecycleObserver{

    public static MyApp instance;

    public MyApp() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before the billing setup below, which reads MyApp.instance.
        instance = this;

        // Allow app ready for supporting in-app purchase
        BillingManager billingManager = new BillingManager();
        MyApp app = MyApp.instance;
        billingManager.context = app;
        billingManager.preferences = new AppPreferences(app);
        PurchaseHandler purchaseHandler = billingManager.purchaseHandler;
        ClientOptions billingParams = new ClientOptions(3);
        // Billing setup stops here with IllegalArgumentException when the manager has no purchase
        // handler, so the client is only ever built with one.
        if (purchaseHandler == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClientImpl billingClient;
        if (purchaseHandler != null) {
            billingClient = new BillingClientImpl(billingParams, app, purchaseHandler);
        } else {
            billingClient = new BillingClientImpl(billingParams, app);
        }
        billingManager.billingClient = billingClient;
        billingClient.startConnection(new PurchaseRestoreListener(26, billingManager, app));

        //  Setup Firebase
        g_2.f(this);
        // Fails hard if the Crashlytics component is missing from the Firebase registry, rather
        // than continuing without crash reporting.
        d crashlytics = (d) g_2.c().b(d.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        t_2 core = crashlytics.a;
        Boolean enabled = Boolean.TRUE;
        w_2 arbiter = core.b_2;
        // Enable Crashlytics data collection and persist the setting
        synchronized (arbiter) {
            arbiter.f = false;
            arbiter.g = enabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            // apply() writes the preference asynchronously, so a process killed right after may
            // not keep it.
            editor.apply();
            synchronized (arbiter.c) {
                if (arbiter.a()) {
                    if (!arbiter.e) {
                        arbiter.d.c(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new i_2();
                    arbiter.e = false;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
