package app.ads.binder;

import android.os.IInterface;

/**
 * Load callback interface with a single no-argument onAdLoaded call.
 */
public interface RewardedAdLoadCallback  extends IInterface {

    void onAdLoaded();


}
