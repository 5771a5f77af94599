// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package l0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad under the short name the app's AppOpenManager uses: a(...) is
 * AppOpenAd.load, b(activity) is show. Like every load of this stand-in, a load never fills.
 */
public abstract class b extends AppOpenAd {
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback<?> callback) {
        AdLoadCallback.reportNoFill(callback);
    }

    public void b(Activity activity) {
        show(activity);
    }
}
