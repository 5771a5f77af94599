// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves.
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * The Crashlytics component of the FirebaseApp (FirebaseApp.get(FirebaseCrashlytics.class)); the
 * app's MyApp reaches its core. Crashlytics keeps its collection setting in the shared preferences
 * "com.google.firebase.crashlytics", key "firebase_crashlytics_collection_enabled".
 */
public class FirebaseCrashlytics {
    public static final String PREFS_NAME = "com.google.firebase.crashlytics";
    public static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";

    private static FirebaseCrashlytics instance;

    public final CrashlyticsCore core;

    private FirebaseCrashlytics(Context context) {
        this.core = new CrashlyticsCore(context);
    }

    /** The one instance for the application's context. */
    public static synchronized FirebaseCrashlytics get(Context context) {
        // A context passed after the first call is ignored; Crashlytics itself is reached through
        // FirebaseCrashlytics.getInstance(), which takes none.
        if (instance == null) {
            instance = new FirebaseCrashlytics(context);
        }
        return instance;
    }
}
