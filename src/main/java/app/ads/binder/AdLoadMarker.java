/*
 * Empty IInterface extension that adds no methods beyond asBinder.
 */
package app.ads.binder;

import android.os.IInterface;

public interface AdLoadMarker extends IInterface {



}
