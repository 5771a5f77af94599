// Stand-in for Crashlytics' data-collection arbiter (firebase-crashlytics), which no registry here
// serves, under the short names the app's MyApp uses: a the preferences the setting is kept in
// (the ones com.google.firebase.crashlytics.FirebaseCrashlytics reads), c the lock, d the task
// that completes once collection is enabled, e whether it has, f whether the manifest set it, g
// the setting itself, and a() whether collection is enabled.
package A1;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d1.i_2;

public final class w_2 {
    public final SharedPreferences a;
    public final Object c = new Object();
    public i_2 d = new i_2();
    public boolean e;
    public boolean f;
    public Boolean g;

    public w_2(Context context) {
        this.a = context.getSharedPreferences(FirebaseCrashlytics.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The setting when one was made, else the stored one (on by default, as in Crashlytics). */
    public synchronized boolean a() {
        return g != null ? g : a.getBoolean(FirebaseCrashlytics.COLLECTION_ENABLED_KEY, true);
    }
}
