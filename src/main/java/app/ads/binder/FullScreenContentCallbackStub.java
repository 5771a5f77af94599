/*
 * Receives full-screen content events over a binder interface whose descriptor the creator
 * supplies, and relays them to a settable FullScreenContentCallback. Codes 1 to 7 are handled:
 * shown, dismissed, a reward-item binder, an int error code, a failed-show error parcelable,
 * impression and click. Each handled code gets a no-exception reply, and events that arrive while
 * callback is null are dropped. Any other code returns false.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.AdValueParcelable;
import binder.ParcelUtils;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentCallbackStub extends BinderStub implements FullScreenContentCallbackInterface {
     /**
      * Written by AppOpenFullScreenCallbackWrapper's setter and read at dispatch time, so
      * replacing it redirects later events.
      */
     public FullScreenContentCallback callback;
    public FullScreenContentCallbackStub(String desc) {
        super(desc);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 1: {

                if( null != callback ) {
                    callback.onAdShowedFullScreenContent();
                }

                break;
            }
            case 2: {

                if( null != callback ) {

                    callback.onAdDismissedFullScreenContent();
                }
                break;
            }
            case 3: {
                // A null binder is accepted. Otherwise queryLocalInterface finds a local
                // reward-item object only when it lives in this process.
                IBinder binder = data.readStrongBinder();

                if(binder != null) {
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    if (iface instanceof RewardItemInterface) {
                        RewardItemInterface rewardItem = (RewardItemInterface) iface;
                    }

                }

                ParcelUtils.enforceNoDataAvail(data);

                break;
            }
            case 4: {
                // The int is read so the parcel is consumed before the end-of-data check.
                int errorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);


                break;
            }
            case 5: {
                // The error parcelable is read and the parcel checked for leftover data before any
                // callback runs.
                AdValueParcelable info = (AdValueParcelable) ParcelUtils.readParcelable(data, AdValueParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                if( null != callback ) {
                    callback.onAdFailedToShowFullScreenContent( info.toAdError());
                }
                break;
            }
            case 6: {
                if(null != callback) {
                    callback.onAdImpression();
                }

                break;
            }
            case 7: {
                if(null != callback) {
                    callback.onAdClicked();
                }

                break;
            }
            default:
                return false;
        }

        // Every handled case breaks to here and answers with a no-exception status.
        reply.writeNoException();
        return true;
    }

}
