/*
 * Callbacks a mediation adapter reports through: open, close, click, impression, leaving the
 * application, app events, an adapter event, and failures given as an int code, as a code with a
 * message, or as an AdValueParcelable.
 */
package app.ads.binder;

import android.os.IInterface;

import ads.client.AdValueParcelable;

public interface MediationAdapterListener extends IInterface {
        void onAdapterEvent(AdapterEvent adapterName, String msg);
        void onAdError(AdValueParcelable error);
         void onAdOpened();
         void onAdClosed();
         void onAppEvent(String name, String info);
     void onAdImpression();
    void onAdFailed(int errorCode);
    void onAdClicked();
    void onAdErrorWithMessage(int errorCode, String msg);
    void onAdLeftApplication();
}
