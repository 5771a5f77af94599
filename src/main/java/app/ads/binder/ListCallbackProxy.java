/*
 * Proxy for ListCallback that sends a list to the remote binder as transaction 1.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class ListCallbackProxy extends AbstractBinderProxy implements ListCallback {
    public ListCallbackProxy(IBinder remote, String iface, int v) {
        super(remote, iface, v);
    }

    @Override
    public final void onListReceived(List list) {
        Parcel data = this.obtainParcelForCall();
        // writeTypedList needs Parcelable elements, and a null list is written as a -1 length
        // marker.
        data.writeTypedList(list);
        this.transactVoid(data, 1);
    }
}
