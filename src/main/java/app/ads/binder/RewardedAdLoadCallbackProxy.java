package app.ads.binder;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client proxy for the rewarded load callback, sending calls to a remote binder.
 */
public final class RewardedAdLoadCallbackProxy extends AbstractBinderProxy implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback", 0);
    }

    @Override
    public final void onAdLoaded() {
        Parcel data = this.obtainParcelForCall();
        // Code 1 (loaded, no arguments) must match the remote interface's numbering, where 2 is a
        // failed load; transactVoid recycles the parcel.
        this.transactVoid(data, 1);
    }
}
