package app.ads.binder;

import android.os.IInterface;

/**
 * Empty IInterface extension typing app-open ad binders, with no methods of its own.
 */
public interface AppOpenAdMarker extends IInterface {
}
