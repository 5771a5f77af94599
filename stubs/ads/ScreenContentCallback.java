// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The full-screen content callback under the name the app's FullScreenCallback extends: a
 * FullScreenContentCallback whose show error arrives as ads.ShowError.
 */
public abstract class ScreenContentCallback extends FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(ShowError error) {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdFailedToShowFullScreenContent(new ShowError(adError.getCode(), adError.getMessage(), adError.getDomain()));
    }
}
