/*
 * Implements MediationAdapterListener by forwarding each call to a remote
 * IMediationAdapterListener binder. Every method builds a token-headed parcel, writes its
 * arguments in parameter order and calls transactVoid with a fixed code, so a RemoteException
 * escapes undeclared. Each code must match the numbering of the receiving stub.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.AdValueParcelable;
import binder.ParcelUtils;

public final class MediationAdapterListenerProxy extends AbstractBinderProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener",0);
    }

    @Override
    public final void onAdapterEvent(AdapterEvent adapterName, String event) {
        Parcel p = this.obtainParcelForCall();
        // The event object goes first, as a binder written by writeStrongInterface, and the string
        // follows. The receiver must read them in that order.
        ParcelUtils.writeStrongInterface(p, adapterName);
        p.writeString(event);
        this.transactVoid(p, 10);
    }

    @Override
    public final void onAdError(AdValueParcelable error) {
        Parcel p = this.obtainParcelForCall();
        // The error is written with ParcelUtils.writeParcelable under code 23, which is separate
        // from code 3's bare int.
        ParcelUtils.writeParcelable(p, error);
        this.transactVoid(p, 23);
    }

    @Override
    public final void onAdOpened() {
        Parcel p = this.obtainParcelForCall();
        // Opened is code 1 and closed is code 2; neither carries arguments.
        this.transactVoid(p,1);
    }

    @Override
    public final void onAdClosed() {
        Parcel p = this.obtainParcelForCall();
        this.transactVoid(p,2);
    }

    @Override
    public final void onAppEvent(String name, String value) {
        Parcel p = this.obtainParcelForCall();
        // Name and value go in the same order that AppEventListenerStub reads them on its side.
        p.writeString(name);
        p.writeString(value);
        this.transactVoid(p, 9);
    }

    @Override
    public final void onAdImpression() {
        Parcel p = this.obtainParcelForCall();
        this.transactVoid(p,8);
    }

    @Override
    public final void onAdFailed(int errorCode) {

        Parcel p = this.obtainParcelForCall();
        // A bare int error code goes under code 3.
        p.writeInt(errorCode);
        this.transactVoid(p, 3);
    }

    @Override
    public final void onAdClicked() {

        Parcel p = this.obtainParcelForCall();
        this.transactVoid(p,5);
    }

    @Override
    public final void onAdErrorWithMessage(int errorCode, String msg) {
        Parcel p = this.obtainParcelForCall();
        // The code comes before the message, under code 22, which is distinct from the code 3 and
        // code 23 error forms.
        p.writeInt(errorCode);
        p.writeString(msg);
        this.transactVoid(p, 22);
    }

    @Override
    public final void onAdLeftApplication() {
        // Leaving the application is code 6; code 5 is a click and code 8 is an impression.
        Parcel p = this.obtainParcelForCall();
        this.transactVoid(p,6);
    }
}
