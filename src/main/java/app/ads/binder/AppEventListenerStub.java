/*
 * Receives app-event transactions on the IAppEventListener interface and forwards them on the main
 * thread to the mediation adapter listener reached through the forwarder's adapter wrapper. Only
 * code 1 is handled: it reads a name string and then a value string, passes both on, and writes a
 * no-exception reply. Any other code returns false, so onTransact reports the transaction as
 * unhandled.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AppEventListener;
import ads.logging.Logger;
import ads.mediation.MediationAdapterWrapper;
import binder.ParcelUtils;
import com.google.ads.mediation.AppEventForwarder;
import com.google.android.gms.common.internal.Preconditions;

public final class AppEventListenerStub extends BinderStub implements AppEventListener {

    public static final int DEFAULT;

    static
    {
        DEFAULT = 0;
    }

    public final AppEventForwarder listener;
    public AppEventListenerStub( AppEventForwarder adapter) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = adapter;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 1: {
                // The read order, name then value, must match the order the sender wrote them in.
                String name = data.readString();
                String value = data.readString();
                ParcelUtils.enforceNoDataAvail(data);

                // The cast expects adapterWrapper to be a MediationAdapterWrapper; anything else
                // throws ClassCastException before the thread check runs.
                MediationAdapterWrapper wrapper = (MediationAdapterWrapper) listener.adapterWrapper;
                // Throws IllegalStateException with the #008 message when this transaction runs
                // off the main thread, before the adapter listener is reached.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAppEvent.");
                try {
                    // the binder call rethrows RemoteException without declaring it
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((MediationAdapterListener) wrapper.adapterListener).onAppEvent(name, value);
                } catch (RemoteException ex) {
                    // A RemoteException from the forwarded call is only logged, so the sender
                    // still gets a no-exception reply.
                    Logger.error(ex);
                }


                reply.writeNoException();
                return true;
            }
        }

        return false;
    }
}
