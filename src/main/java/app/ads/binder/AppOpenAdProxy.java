package app.ads.binder;

import android.os.IBinder;

/**
 * Plain AbstractBinderProxy subclass for the app-open ad binder, with no calls of its own.
 */
public final class AppOpenAdProxy extends AbstractBinderProxy {
    public AppOpenAdProxy(IBinder proxy, String caller, int v) {
        super(proxy,caller,v);
    }
}
