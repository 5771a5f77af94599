/*
 * Receives the initialization-complete callback over Binder and releases the listeners waiting on
 * InitManager. Transaction code 1 carries a typed list of adapter status entries. onListReceived
 * sets the manager's flags under stateLock, takes a copy of pendingListeners and clears the list.
 * It then converts the statuses into an InitializationStatus and notifies each queued splash
 * activity outside the lock.
 */
package ads.client;

import android.os.Parcel;

import binder.AdapterStatusEntry;
import app.ads.binder.BinderStub;
import app.ads.binder.ListCallback;
import binder.ParcelUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.torteno.planyourtrip.ui.SplashActivity;
import com.torteno.planyourtrip.ui.SplashActivityHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InitCallback extends BinderStub implements ListCallback {
    public final InitManager initManager;
    public InitCallback(InitManager initManager) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.initManager = initManager;
    }
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Any code other than 1 returns false without reading the data parcel.
        if (code != 1) {
            return false;
        }
        List statuses = data.createTypedArrayList(AdapterStatusEntry.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onListReceived(statuses);
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onListReceived(List result) {
        ArrayList arrayList;
        synchronized (this.initManager.stateLock) {
            InitManager initManager = this.initManager;
            initManager.initializing = false;
            initManager.initialized = true;
            // Copying before clearing lets the listeners be called after the lock is released, so
            // no activity callback runs while stateLock is held.
            arrayList = new ArrayList(this.initManager.pendingListeners);
            this.initManager.pendingListeners.clear();
        }
        // The conversion and notification happen only after the flags are set, so a listener sees
        // the manager already marked initialized.
        InitializationStatus initStatus = InitManager.toInitStatus(result);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SplashActivityHolder holder = (SplashActivityHolder) it.next();
            holder.activity.onAdsSdkInitialized(initStatus);
        }
    }
}
