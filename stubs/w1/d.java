// Stand-in for Firebase Crashlytics (firebase-crashlytics), which no registry here serves, under
// the short name the app's MyApp uses: a is its core.
package w1;

import android.content.Context;

import A1.t_2;

public final class d {
    private static d instance;

    public final t_2 a;

    private d(Context context) {
        this.a = new t_2(context);
    }

    public static synchronized d get(Context context) {
        if (instance == null) {
            instance = new d(context);
        }
        return instance;
    }
}
