/*
 * Receives binder transactions for an ad callback interface. Each known code reads its arguments,
 * runs enforceNoDataAvail and writes a success reply, without acting on the values. The AdCallback
 * methods called directly in process do nothing, and getAdContent returns null, so neither path
 * passes events on. Unknown codes return false and leave the reply untouched.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.AdContent;
import wrapper.ObjectWrapper;
import binder.AdCallback;
import app.ads.binder.BinderStub;
import binder.MediaContent;
import binder.ParcelUtils;

public final class AdCallbackStub extends BinderStub implements AdCallback {
    @Override
    public final void onUserEarnedReward(ObjectWrapper objectWrapper, int i) { }

    @Override
    public final synchronized void onAdLoaded(ObjectWrapper objectWrapper) { }

    @Override
    public final void onVideoComplete() { }

    @Override
    public final void onAdImpression(ObjectWrapper objectWrapper) { }

    @Override
    public final void onAdLoadFailed(ObjectWrapper objectWrapper) { }

    public static final int STABLE = 0;
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Each case reads its arguments in the order the caller wrote them, so enforceNoDataAvail
        // runs against a fully read request.
        switch (code) {
            case 1:
                data.readString();
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 2:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                // Code 2 writes a null interface after the no-exception marker, so the caller
                // always receives no object.
                ParcelUtils.writeStrongInterface(reply, null);
                break;
            case 3:
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 4:
                // Code 4 carries no arguments and only acknowledges.
                reply.writeNoException();
                break;
            case 5:
                ObjectWrapper.asInterface(data.readStrongBinder());
                // Code 5 carries a binder followed by an int, read in that order.
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 6:
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 7:
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 8:
                IBinder iBinder = data.readStrongBinder();
                // The descriptor lookup runs only for a non-null binder.
                if (iBinder != null) {
                    boolean isMediaContent = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent") instanceof MediaContent;
                }
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            case 9:
                ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                synchronized (this) {
                }
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final AdContent getAdContent(String adSourceName) {
        // Always null, whatever source name is given.
        return null;
    }

    @Override
    public final void onCustomEvent(String adSourceName, ObjectWrapper data) { }

    /**
     * str goes to BinderStub unchanged, where other stubs in this package pass their interface
     * descriptor literal.
     */
    public AdCallbackStub(String str) {
        super(str);
    }
}
