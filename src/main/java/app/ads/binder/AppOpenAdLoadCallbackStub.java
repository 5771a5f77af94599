/*
 * Receives app-open ad load results over IAppOpenAdLoadCallback and turns them into calls on the
 * SDK's AppOpenAdLoadCallback. Code 1 carries the loaded ad's binder, which is wrapped in an
 * AppOpenAdProxy and then in an AppOpenFullScreenCallbackWrapper that is handed to onAdLoaded.
 * Code 3 carries an error parcelable that is converted to a LoadAdError, and code 2 carries an int
 * error code. Each handled code gets a no-exception reply.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import ads.client.AdValueParcelable;
import binder.ParcelUtils;

public final class AppOpenAdLoadCallbackStub extends BinderStub implements AppOpenAdLoadCallbackInterface {
    public final AppOpenAdLoadCallback callback;
    public AppOpenAdLoadCallbackStub(AppOpenAdLoadCallback callback, String desc) {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 1: {
                IBinder binder = data.readStrongBinder();
                AppOpenAdProxy adProxy;
                // A null binder gives a null proxy, which is still wrapped and passed to
                // onAdLoaded.
                if (binder == null) {
                    adProxy = null;
                } else {
                    // queryLocalInterface returns an object only when the ad lives in this
                    // process. An existing AppOpenAdProxy is reused; otherwise the binder gets a
                    // new proxy with kind 0.
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                    adProxy = iface instanceof AppOpenAdProxy ? (AppOpenAdProxy) iface : new AppOpenAdProxy(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd",0);
                }

                ParcelUtils.enforceNoDataAvail(data);
                if (callback != null) {


                    this.callback.onAdLoaded( new  AppOpenFullScreenCallbackWrapper(adProxy));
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
                // The error parcelable is read before the end-of-data check, and only after that
                // does it reach the callback.
                AdValueParcelable error = (AdValueParcelable)ParcelUtils.readParcelable(data, AdValueParcelable.CREATOR);

                ParcelUtils.enforceNoDataAvail(data);

                if(null != callback) {
                    callback.onAdFailedToLoad(error.toLoadAdError());
                }

                break;
            }
            default:
                return false;
        }

        // Every handled case breaks to here, so each one answers with a no-exception status.
        reply.writeNoException();
        return true;
    }
}
