// Stand-in for the Crashlytics core (firebase-crashlytics), which no registry here serves, under
// the short name the app's MyApp uses: b_2 is its data-collection arbiter.
package A1;

import android.content.Context;

public final class t_2 {
    public final w_2 b_2;

    public t_2(Context context) {
        this.b_2 = new w_2(context);
    }
}
