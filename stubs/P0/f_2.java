// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package P0;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The SDK's app-open ad under the short name the app's AppOpenManager uses: b holds its
 * full-screen content callback (c_3). The stand-in never loads one; shown, it tells the callback
 * it was shown and then dismissed.
 */
public class f_2 extends l0.b {
    public final Content b = new Content();

    public static class Content {
        public FullScreenContentCallback c_3;
    }

    @Override
    public void show(Activity activity) {
        FullScreenContentCallback callback = b.c_3;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return b.c_3;
    }

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        b.c_3 = callback;
    }
}
