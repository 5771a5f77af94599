// Stand-in for Crashlytics' data-collection arbiter (firebase-crashlytics), which no registry here
// serves, with the fields the app's MyApp sets directly (it inlines
// setCrashlyticsDataCollectionEnabled): the preferences the setting is kept in (the ones
// com.google.firebase.crashlytics.FirebaseCrashlytics reads), the task lock, the task that
// completes once collection is enabled and whether it has, whether the manifest set the setting,
// and the setting itself.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class DataCollectionArbiter {
    public final SharedPreferences sharedPreferences;
    public final Object taskLock = new Object();
    public TaskCompletionSource dataCollectionEnabledTask = new TaskCompletionSource();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(Context context) {
        // Crashlytics loads the stored or manifest setting into crashlyticsDataCollectionEnabled
        // here and sets setInManifest; this stub leaves both unset and rereads the preference on
        // each check.
        this.sharedPreferences = context.getSharedPreferences(FirebaseCrashlytics.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The setting when one was made, else the stored one (on by default, as in Crashlytics). */
    public synchronized boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled != null
                ? crashlyticsDataCollectionEnabled
                : sharedPreferences.getBoolean(FirebaseCrashlytics.COLLECTION_ENABLED_KEY, true);
    }
}
