/*
 * Client side of AdLoader: loadAd writes the request parcelable and sends it to the remote loader
 * as transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.binder.AbstractBinderProxy;
import binder.ParcelUtils;

public final class AdLoaderProxy extends AbstractBinderProxy implements AdLoader {
    @Override // ads.client.AdLoader
    public final void loadAd(AdRequestParcelable adRequestParcelable) {
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        ParcelUtils.writeParcelable(parcelObtainParcelForCall, adRequestParcelable);
        transactVoid(parcelObtainParcelForCall, 1);
    }

    /**
     * AdLoaderBuilderProxy.createAdLoader builds these with the loader descriptor and 0.
     */
    public AdLoaderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
