/*
 * Prepares app-wide services when the process starts. onCreate first publishes this object in the
 * static instance field. It then wires a billing manager to the app context, its preferences and
 * its purchase handler, builds a billing client from those and starts its connection. Last, it
 * initialises Firebase and switches Crashlytics data collection on, saving that choice. Billing
 * runs first, so a missing purchase handler stops start-up before Firebase is touched.
 */
package com.torteno.planyourtrip.ads;

import com.android.billingclient.api.BillingClientImpl;
import config.ClientOptions;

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

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.FirebaseApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks , LifecycleObserver{

    /**
     * Null until onCreate runs; it is set there, not in the constructor.
     */
    public static MyApp instance;

    public MyApp() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because the billing setup just below reads the app back through this field.
        instance = this;

        // Allow app ready for supporting in-app purchase
        BillingManager billingManager = new BillingManager();
        MyApp app = MyApp.instance;
        billingManager.context = app;
        billingManager.preferences = new AppPreferences(app);
        PurchaseHandler purchaseHandler = billingManager.purchaseHandler;
        ClientOptions billingParams = new ClientOptions(3);
        // Start-up fails with IllegalArgumentException when the manager has no purchase handler to
        // receive purchase updates.
        if (purchaseHandler == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClientImpl billingClient;
        if (purchaseHandler != null) {
            billingClient = new BillingClientImpl(billingParams, app, purchaseHandler);
        } else {
            billingClient = new BillingClientImpl(billingParams, app);
        }
        // The client is stored on the manager before the connection starts, so the listener built
        // from that manager can reach it.
        billingManager.billingClient = billingClient;
        billingClient.startConnection(new PurchaseRestoreListener(26, billingManager, app));

        //  Setup Firebase
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        // A missing Crashlytics component stops start-up with a NullPointerException instead of
        // running without crash reporting.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        Boolean enabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = core.dataCollectionArbiter;
        // Enable Crashlytics data collection and persist the setting
        synchronized (arbiter) {
            // Under the arbiter lock, the manifest flag, the in-memory value and the saved
            // preference change together.
            arbiter.setInManifest = false;
            arbiter.crashlyticsDataCollectionEnabled = enabled;
            SharedPreferences.Editor editor = arbiter.sharedPreferences.edit();
            // Saved under this key so the choice outlasts the process; apply writes it in the
            // background.
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            synchronized (arbiter.taskLock) {
                // If collection now counts as enabled, the waiting task is completed once, and
                // taskResolved blocks a second trySetResult. Otherwise an already completed task
                // is swapped for a fresh one, so later waiters wait again.
                if (arbiter.isAutomaticDataCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionEnabledTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionEnabledTask = new TaskCompletionSource();
                    arbiter.taskResolved = false;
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
