/*
 * Client-side rewarded ad. The constructor gets a RewardedAdBinder from RewardedAdCreator and
 * prepares a full-screen callback stub. loadAd converts the AdRequest and sends it with a
 * load-callback stub that later reports back to the listener with this RewardedAd.
 */
package app.ads.binder;

import android.content.Context;
import android.os.RemoteException;

import app.food.callbacks.SelectDestinationClickListener;
import com.google.android.gms.ads.AdRequest;
import ads.client.AdRequestConverter;
import ads.client.RewardedAdCreator;
import ads.logging.Logger;
import binder.AdapterCreator;
import binder.RewardedAdBinder;

public final class RewardedAd {

    public final Context context;

    public final FullScreenContentCallbackStub fullScreenCallback;
    public final RewardedAdBinder proxy;

    public RewardedAd(Context context, String adUnitId) {
        // Keeps the application context rather than the one passed in, though the creator still
        // receives the original context.
        this.context = context.getApplicationContext();
      // The creator's result is cast to RewardedAdBinder. loadAd checks it for null before using
      // it.
      this.proxy = (RewardedAdBinder) (new RewardedAdCreator(context, adUnitId, new AdapterCreator())).create(context, false);
        this.fullScreenCallback = new FullScreenContentCallbackStub("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    public final void loadAd(AdRequest request, SelectDestinationClickListener loadCallback) {

        try {
          // the binder call rethrows RemoteException without declaring it
          if (false) {
                throw (RemoteException) null;
            }
          if(proxy != null) {
                // A new load-callback stub is created for each load, and it carries both the
                // listener and this ad so that onAdLoaded can hand the ad back.
                this.proxy.loadAd(AdRequestConverter.convert(this.context, request), new RewardedAdLoadCallbackStub(loadCallback, this));
            }
        } catch (RemoteException ex) {
            // A RemoteException during load is only logged; the listener gets no failure call on
            // this path.
            Logger.error(ex);
        }
    }
}
