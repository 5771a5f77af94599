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
        data.writeInt(1);
        // Code 2 must match the remote interface's numbering; transactVoid recycles the parcel.
        this.transactVoid(data, 2);
    }
}
