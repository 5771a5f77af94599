/*
 * Obtains an IRewardedAd interface for a context, ad unit id and adapter creator through three
 * RemoteCallBase overrides. createRewardedAd sends a Binder transaction and converts the returned
 * binder. loadRewardedAd loads the ads dynamite module and asks its rewarded-ad creator for the
 * ad. createDescriptor reports a no-ads event and returns a bare descriptor.
 */
package ads.client;

import ads.logging.Logger;
import adsutil.LoadFailedException;
import app.ads.binder.AdLoadMarker;
import binder.AdapterCreator;
import binder.ParcelUtils;
import binder.RewardedAdBinder;
import binder.RewardedAdBinderProxy;
import binder.RewardedCreatorProxy;
import com.google.android.gms.dynamite.DynamiteModule;
import wrapper.ObjectWrapper;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedAdCreator extends RemoteCallBase {
    public final Context context;
    public final String adUnitId;
    /**
     * Declared as AdLoadMarker although the constructor takes an AdapterCreator; both paths pass
     * it to the remote side as an interface.
     */
    public final AdLoadMarker adapterCreator;

    public RewardedAdCreator(Context context, String adUnitId, AdapterCreator adapterCreator) {
        super();
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createRewardedAd(RemoteTransaction transaction) throws RemoteException {
        // The context is wrapped so it can be written into the parcel as a strong interface.
        ObjectWrapper wrappedContext = new ObjectWrapper(context);
        Parcel data = transaction.obtainParcel();
        ParcelUtils.writeStrongInterface(data, wrappedContext);
        data.writeString(adUnitId);
        ParcelUtils.writeStrongInterface(data, adapterCreator);
        // The remote side reads the arguments in this order: context, unit id, creator, then this
        // fixed int, so reordering these writes breaks the call.
        data.writeInt(241806000);
        // Transaction code 12 selects the remote method; the reply carries the new ad's binder or
        // null.
        Parcel reply = transaction.transactAndReply(data, 12);
        IBinder binder = reply.readStrongBinder();
        // Reading the static field makes sure the descriptor class is initialized.
        int marker = RemoteInterfaceDescriptor.classToken;
        RewardedAdBinder rewardedAd = null;
        // A null binder gives a null result. An in-process object found by queryLocalInterface is
        // used directly; anything else is wrapped in a proxy.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            rewardedAd = localInterface instanceof RewardedAdBinder ? (RewardedAdBinder) localInterface : new RewardedAdBinderProxy(binder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return rewardedAd;
    }
    
    // Fallback when no ad service is reachable: reports it and returns a bare descriptor.
    @Override
    public final Object createDescriptor() {
        TopicQueueStore.sendNoAdsFallback(context, "rewarded");
        return new RemoteInterfaceDescriptor("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    @Override
    public final Object loadRewardedAd() {
        RewardedAdBinder rewardedAd = null;
        ObjectWrapper wrappedContext = new ObjectWrapper(this.context);
        RewardedCreatorProxy creator = null;
        try {
            DynamiteModule loader;
            try {
                // A module load error is wrapped here, then caught by the outer catch, which logs
                // it and returns null.
                loader = DynamiteModule.load(this.context, DynamiteModule.LOAD_POLICY, "com.google.android.gms.ads.dynamite");
            } catch (Exception loadError) {
                throw new LoadFailedException(loadError);
            }
            IBinder creatorBinder = loader.instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (creatorBinder != null) {
                IInterface localInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                creator = localInterface instanceof RewardedCreatorProxy ? (RewardedCreatorProxy) localInterface : new RewardedCreatorProxy(creatorBinder,"com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator",0);
            }
        } catch (Exception error) {
            // rewardedAd is still null at this point, so every failure to find the module or
            // creator returns null.
            Logger.log(new LoadFailedException(error));
            return rewardedAd;
        }
        try {
            // Same local-or-proxy conversion as createRewardedAd; a RemoteException from the
            // creator is logged and null is returned.
            IBinder adBinder = creator.newRewardedAd(wrappedContext, adUnitId, adapterCreator);
            if (adBinder != null) {
                IInterface localInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                rewardedAd = localInterface instanceof RewardedAdBinder ? (RewardedAdBinder) localInterface : new RewardedAdBinderProxy(adBinder);
            }
            return rewardedAd;
        } catch (RemoteException error) {
            Logger.log(error);
            return null;
        }
    }
}
