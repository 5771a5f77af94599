// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;

/**
 * Reports nothing. The collection setting is logged and kept where Crashlytics keeps it: the
 * shared preferences "com.google.firebase.crashlytics", key
 * "firebase_crashlytics_collection_enabled".
 */
public class FirebaseCrashlytics {
    public static final String PREFS_NAME = "com.google.firebase.crashlytics";
    public static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";

    private static FirebaseCrashlytics instance;
    private final SharedPreferences preferences;

    protected FirebaseCrashlytics(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "setCrashlyticsCollectionEnabled " + enabled);
        preferences.edit().putBoolean(COLLECTION_ENABLED_KEY, enabled).apply();
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return preferences.getBoolean(COLLECTION_ENABLED_KEY, true);
    }
}
