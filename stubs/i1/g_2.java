// Stand-in for Firebase (firebase-common), which no registry here serves, under the short name the
// app's MyApp uses: f(context) is FirebaseApp.initializeApp, c() the default app, b(type) one of
// its components (the only one asked for is Crashlytics, w1.d).
package i1;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class g_2 {
    private final FirebaseApp app;

    private g_2(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseApp f(Context context) {
        return FirebaseApp.initializeApp(context);
    }

    public static g_2 c() {
        return new g_2(FirebaseApp.getInstance());
    }

    /** The app's component of that type, or null when the app has none. */
    public Object b(Class<?> type) {
        if (type == w1.d.class) {
            return w1.d.get(app.getApplicationContext());
        }
        return null;
    }
}
