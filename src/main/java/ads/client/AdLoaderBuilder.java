/*
 * Binder interface for configuring an ad loader: it registers listeners, a paid-event callback and
 * per-source slot callbacks, and createAdLoader returns an AdLoader. Only createAdLoader declares
 * RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import binder.AdRequestCallback;
import binder.AdSlotListener;
import binder.AppEventListener;
import binder.PaidEventCallback;

public interface AdLoaderBuilder extends IInterface {
    void setAppEventListener(AppEventListener appEventListener);

    void setOnPaidEventListener(PaidEventCallback paidEventCallback);

    AdLoader createAdLoader() throws RemoteException;

    void buildAdLoader(String adSourceName, AdSlotListener listener, AdRequestCallback callback);

    void setAdListener(AdListenerStub adListenerStub);
}
