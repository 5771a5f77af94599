// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package openad;

import ads.ImageLoadListener;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad load callback under the name the app's AppOpenLoadCallback and InterstitialLoadCallback
 * extend: an AdLoadCallback whose load error arrives as ads.ImageLoadListener (every LoadAdError
 * is one).
 */
public abstract class LoadCallback extends AdLoadCallback<Object> {
    public abstract void onAdFailedToLoad(ImageLoadListener error);

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad((ImageLoadListener) error);
    }
}
