/*
 * Presents a remote app-open ad as the SDK's AppOpenAd. show sends the activity and a
 * content-callback stub to the ad's binder, and the remote ad then reports its events back through
 * that stub. The stub holds whichever FullScreenContentCallback the app sets and reads it when
 * each event arrives. A callback set before or after show therefore receives the events that come
 * after it is set.
 */
package app.ads.binder;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import wrapper.ObjectWrapper;
import ads.logging.Logger;
import binder.ParcelUtils;

public final class AppOpenFullScreenCallbackWrapper  extends AppOpenAd {
    public final FullScreenContentCallbackStub contentCallback;
    public final AppOpenAdProxy ad;
    public AppOpenFullScreenCallbackWrapper(AppOpenAdProxy ad) {

        // One stub per wrapper: each show call passes this same binder, so events from every show
        // reach one place.
        this.contentCallback
                = new FullScreenContentCallbackStub("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
        this.ad = ad;
    }

    // The callback is the one the content-callback stub passes the ad's events to.
    @Override
    public final FullScreenContentCallback getFullScreenContentCallback() {
        return contentCallback.callback;
    }

    @Override
    public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback.callback = callback;
    }

    @Override
    public final void show(Activity activity) {

             try {
                 // the binder call rethrows RemoteException without declaring it
                 if (false) {
                     throw (RemoteException) null;
                 }
                  AppOpenAdProxy obj = this.ad;
                 ObjectWrapper wrapped = new ObjectWrapper(activity);
              FullScreenContentCallbackStub callback = this.contentCallback;


                 // The request for transaction 4 holds the interface token, then the activity
                 // wrapped in ObjectWrapper, then the callback stub's binder. The remote ad must
                 // read them in that order.
                 Parcel data = obj.obtainParcelForCall();
                 ParcelUtils.writeStrongInterface(data, wrapped);
                 ParcelUtils.writeStrongInterface(data, callback);
                 // transactVoid recycles data. A RemoteException it rethrows is logged by the
                 // catch below, and show returns normally.
                 obj.transactVoid(data, 4);

             }catch (RemoteException ex){
                 Logger.error(ex);
             }


    }

}
