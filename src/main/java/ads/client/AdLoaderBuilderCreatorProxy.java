/*
 * Wraps a remote IBinder under the loader-builder creator descriptor and adds no calls beyond
 * AbstractBinderProxy.
 */
package ads.client;

import android.os.IBinder;

import app.ads.binder.AbstractBinderProxy;

public final class AdLoaderBuilderCreatorProxy extends AbstractBinderProxy {
    public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
    }
}
