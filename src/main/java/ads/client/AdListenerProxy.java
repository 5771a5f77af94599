/*
 * Sends ad events to a remote listener over binder, wrapping the IBinder under the listener
 * interface descriptor.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.binder.AbstractBinderProxy;

public final class AdListenerProxy extends AbstractBinderProxy implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override // ads.client.AdListener
    public final void onAdEvent() {
        // One int of value 1 follows the call header and goes out as code 2, which
        // AdListenerStub's case 2 reads as a single int.
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        parcelObtainParcelForCall.writeInt(1);
        transactVoid(parcelObtainParcelForCall, 2);
    }
}
