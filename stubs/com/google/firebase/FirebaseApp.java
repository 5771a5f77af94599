// Stand-in for Firebase (firebase-common), which no registry here serves.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Holds the application context for the other Firebase stand-ins; get(type) gives one of its
 * components (the only one the app asks for is Crashlytics).
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    protected FirebaseApp(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Firebase returns null when the app's resources hold no Firebase options; this stub needs
        // none and always builds the app.
        if (instance == null) {
            instance = new FirebaseApp(context);
            Log.i("FirebaseApp", "initializeApp");
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The app's component of that type, or null when the app has none. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        if (type == FirebaseCrashlytics.class) {
            return (T) FirebaseCrashlytics.get(applicationContext);
        }
        return null;
    }
}
