/*
 * Client side of the loader-builder interface. Each setter writes its argument into a fresh call
 * parcel and sends it with transactVoid under its own code (2, 5, 6 or 10). createAdLoader instead
 * sends code 1, reads a binder from the reply and resolves it into an AdLoader.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.binder.AbstractBinderProxy;
import binder.AdRequestCallback;
import binder.AdSlotListener;
import binder.AppEventListener;
import binder.PaidEventCallback;
import binder.ParcelUtils;

public final class AdLoaderBuilderProxy extends AbstractBinderProxy implements AdLoaderBuilder {
    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        // The app event listener is written as a parcelable, while the other listeners here go in
        // as strong interfaces.
        ParcelUtils.writeParcelable(parcelObtainParcelForCall, appEventListener);
        transactVoid(parcelObtainParcelForCall, 6);
    }

    @Override
    public final void setOnPaidEventListener(PaidEventCallback paidEventCallback) {
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        ParcelUtils.writeStrongInterface(parcelObtainParcelForCall, paidEventCallback);
        transactVoid(parcelObtainParcelForCall, 10);
    }

    @Override
    public final AdLoader createAdLoader() throws RemoteException {
        // No arguments follow the call header; the returned reply parcel belongs to this method
        // and is recycled below.
        Parcel parcelTransactForReplyChecked = transactForReplyChecked(obtainParcelForCall(), 1);
        IBinder strongBinder = parcelTransactForReplyChecked.readStrongBinder();
        AdLoader adLoaderProxy = null;
        // A null binder in the reply yields a null loader.
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            // An in-process binder's own AdLoader is used directly; any other binder is wrapped in
            // an AdLoaderProxy with the same descriptor.
            adLoaderProxy = iInterfaceQueryLocalInterface instanceof AdLoader ? (AdLoader) iInterfaceQueryLocalInterface : new AdLoaderProxy(strongBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
        }
        // Recycled only after the binder has been read, because a recycled parcel must not be read
        // again.
        parcelTransactForReplyChecked.recycle();
        return adLoaderProxy;
    }

    @Override
    public final void buildAdLoader(String str, AdSlotListener adSlotListener, AdRequestCallback adRequestCallback) {
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        // Source name, slot listener and request callback go in this order, and the receiving side
        // has to read them in the same order.
        parcelObtainParcelForCall.writeString(str);
        ParcelUtils.writeStrongInterface(parcelObtainParcelForCall, adSlotListener);
        ParcelUtils.writeStrongInterface(parcelObtainParcelForCall, adRequestCallback);
        transactVoid(parcelObtainParcelForCall, 5);
    }

    @Override
    public final void setAdListener(AdListenerStub adListenerStub) {
        Parcel parcelObtainParcelForCall = obtainParcelForCall();
        ParcelUtils.writeStrongInterface(parcelObtainParcelForCall, adListenerStub);
        transactVoid(parcelObtainParcelForCall, 2);
    }
}
