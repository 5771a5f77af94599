/*
 * Receives rewarded-ad load results over IRewardedAdLoadCallback and reports them to the listener
 * given to RewardedAd.loadAd. Code 1 hands the owning RewardedAd to onAdLoaded, and code 3
 * converts an error parcelable into a LoadAdError for onAdFailedToLoad. Code 2 reads an int error
 * code. Each handled code gets a no-exception reply, and other codes return false.
 */
package app.ads.binder;

import android.os.Parcel;

import app.food.callbacks.SelectDestinationClickListener;
import ads.client.AdValueParcelable;
import binder.ParcelUtils;

public final class RewardedAdLoadCallbackStub extends BinderStub implements RewardedAdLoadCallback {
    public final SelectDestinationClickListener loadListener; public final RewardedAd ad;
    public RewardedAdLoadCallbackStub(SelectDestinationClickListener loadCallback, RewardedAd ad) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
        this.loadListener = loadCallback;
        this.ad = ad;
    }
    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        SelectDestinationClickListener loadListener = this.loadListener;
        switch(code) {
            case 1: {
                // Both the listener and the ad must be non-null for the loaded notice to reach the
                // app; otherwise it is dropped and the reply still reports success.
                if(null != loadListener) {
                    RewardedAd ad = this.ad;
                    if(null != ad) {
                        loadListener.onAdLoaded(ad);
                    }
                }

                break;
            }
            case 2: {
                // The int is read so the parcel is consumed before the end-of-data check.
                int errorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            }
            case 3: {
                // The error parcelable is read and the parcel checked for leftover data before the
                // listener is called.
                AdValueParcelable error = (AdValueParcelable) ParcelUtils.readParcelable(data, AdValueParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                if(null != loadListener) {
                    loadListener.onAdFailedToLoad(error.toLoadAdError());
                }
                break;
            }
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }
}
