/*
 * Base for local binder objects. The constructor registers this object under a descriptor, and
 * onTransact checks the caller's interface token before passing each call to the subclass's
 * dispatchTransaction.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String desc) {
        this.attachInterface(this, desc);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION, 0xFFFFFF, are system transactions without an
        // interface token. Binder's own handling runs first, and dispatchTransaction sees them
        // only if Binder declines.
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags) || this.dispatchTransaction(code, data, reply);
        }
        else {
         // enforceInterface throws SecurityException when the token differs from this stub's
         // descriptor, so dispatchTransaction never runs for a foreign caller.
         data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
