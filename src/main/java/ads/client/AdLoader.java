/*
 * Binder interface for starting an ad load from an AdRequestParcelable.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoader extends IInterface {
    void loadAd(AdRequestParcelable adRequestParcelable);
}
