/*
 * Turns incoming listener transactions into calls on an AdEventCallback supplied at construction.
 * Codes 1 and 4 to 8 map to click, close, open, left-application, loaded and paid events. Codes 2,
 * 3 and 9 are acknowledged without a callback, and every handled code ends with a no-exception
 * reply.
 */
package ads.client;

import android.os.Parcel;

import app.ads.binder.BinderStub;
import binder.ParcelUtils;
import events.AdEventCallback;

public final class AdListenerStub extends BinderStub implements AdListener {
    /**
     * May be null; every callback call is guarded, so with null each event becomes a plain
     * acknowledgement.
     */
    public final AdEventCallback listener;
    public AdListenerStub(AdEventCallback listener) {
        super("com.google.android.gms.ads.internal.client.IAdListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        AdEventCallback adEventCallback = this.listener;
        switch (i) {
            case 1:
                if(adEventCallback != null) adEventCallback.onAdClicked();
                break;
            case 2:
                // Code 2 is what AdListenerProxy.onAdEvent sends: one int, read and discarded.
                parcel.readInt();
                ParcelUtils.enforceNoDataAvail(parcel);
                break;
            case 4:
                if(adEventCallback != null) adEventCallback.onAdClosed();
                break;
            case 5:
                if(adEventCallback != null) adEventCallback.onAdOpened();
                break;
            case 6:
                if(adEventCallback != null) adEventCallback.onAdLeftApplication();
                break;
            case 7:
                if(adEventCallback != null) adEventCallback.onAdLoaded();
                break;
            case 8:
                // The paid event is decoded through AdValueParcelable.CREATOR, and only its
                // getValue result reaches the callback.
                AdValueParcelable adValueParcelable = (AdValueParcelable) ParcelUtils.readParcelable(parcel, AdValueParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                if(adEventCallback != null) adEventCallback.onPaidEvent(adValueParcelable.getValue());
                break;
            case 3:
            case 9:
                break;
            default:
                return false;
        }
        // Written once after the switch for every handled code; the default path returns before
        // it, leaving reply empty.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdEvent() {}
}
