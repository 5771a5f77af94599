/*
 * AbstractBinderProxy typed as AppOpenAdMarker, with no calls of its own.
 */
package app.ads.binder;

import android.os.IBinder;

public final class AdProxy extends AbstractBinderProxy implements AppOpenAdMarker {
    public AdProxy(IBinder proxy, String desc, int v) {
        super(proxy,desc,v);
    }
}
