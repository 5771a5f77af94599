/*
 * Binder interface with a single ad event call, implemented by both a remote proxy and a local
 * stub.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdEvent();
}
