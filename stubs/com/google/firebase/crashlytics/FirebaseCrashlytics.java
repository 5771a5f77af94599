// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves.
package com.google.firebase.crashlytics;

/**
 * Where Crashlytics keeps its collection setting: the shared preferences
 * "com.google.firebase.crashlytics", key "firebase_crashlytics_collection_enabled".
 */
public class FirebaseCrashlytics {
    public static final String PREFS_NAME = "com.google.firebase.crashlytics";
    public static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";
}
