/*
 * Answers paid-event listener transactions. Code 1 decodes a PaidEventParcelable and acknowledges
 * it, code 2 replies with the int 1, and other codes return false.
 */
package ads.client;

import android.os.Parcel;

import app.ads.binder.BinderStub;
import binder.ParcelUtils;

public final class PaidEventListenerStub extends BinderStub implements PaidEventListener {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Codes other than 1 and 2 return false before anything is written to reply.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            ClassLoader classLoader = ParcelUtils.classLoader;
            // The int follows the no-exception marker, since the reader expects the status first
            // and then the result.
            reply.writeInt(1);
        } else {
            PaidEventParcelable paidEventParcelable = (PaidEventParcelable) ParcelUtils.readParcelable(data, PaidEventParcelable.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            reply.writeNoException();
        }
        return true;
    }
}
