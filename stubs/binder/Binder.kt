// Stand-in for internal binder-IPC types of the Google Mobile Ads SDK (play-services-ads), which no
// registry here serves: the parcel helper and the remote interfaces that the app's ads.client and
// app.ads.binder files read and write.
package binder

import android.os.BadParcelableException
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import ads.client.AdRequestParcelable
import app.ads.binder.AbstractBinderProxy
import app.ads.binder.AdLoadMarker
import app.ads.binder.BinderStub
import app.ads.binder.FullScreenContentCallbackStub
import app.ads.binder.RewardedAdLoadCallback
import wrapper.AdContent
import wrapper.ObjectWrapper

/** The SDK's parcel helper. */
class ParcelUtils {
    companion object {
        @JvmField
        val classLoader: ClassLoader? = ParcelUtils::class.java.classLoader

        /** Fails when the caller left arguments unread. */
        @JvmStatic
        fun enforceNoDataAvail(p: Parcel) {
            val avail = p.dataAvail()
            if (avail > 0) throw BadParcelableException("Parcel data not fully consumed, unread size: $avail")
        }

        @JvmStatic
        fun readFlag(p: Parcel): Boolean = p.readInt() != 0

        /** A leading 0 stands for null; otherwise the creator reads the value. */
        @JvmStatic
        fun readParcelable(p: Parcel, creator: Parcelable.Creator<*>): Any? =
            if (p.readInt() == 0) null else creator.createFromParcel(p)

        @JvmStatic
        fun writeParcelable(p: Parcel, value: Parcelable?) {
            if (value == null) {
                p.writeInt(0)
            } else {
                p.writeInt(1)
                value.writeToParcel(p, 0)
            }
        }

        @JvmStatic
        fun writeStrongInterface(p: Parcel, value: IInterface?) = p.writeStrongBinder(value?.asBinder())
    }
}

/** The ad callback of a custom-event/native load (its calls, as AdCallbackStub answers them). */
interface AdCallback : IInterface {
    fun onUserEarnedReward(wrapper: ObjectWrapper?, amount: Int)
    fun onAdLoaded(wrapper: ObjectWrapper?)
    fun onVideoComplete()
    fun onAdImpression(wrapper: ObjectWrapper?)
    fun onAdLoadFailed(wrapper: ObjectWrapper?)
    fun getAdContent(adSourceName: String?): AdContent?
    fun onCustomEvent(adSourceName: String?, data: ObjectWrapper?)
}

interface MediaContent : IInterface

interface AdRequestCallback : IInterface

interface AdSlotListener : IInterface

interface PaidEventCallback : IInterface

/** The ad-view options that the ad-loader builder sends as a parcelable. */
interface AppEventListener : Parcelable

/**
 * The remote rewarded ad (IRewardedAd). Before show, the ad is given the callback stub its
 * full-screen events come back through.
 */
interface RewardedAdBinder : IInterface {
    fun loadAd(request: AdRequestParcelable?, callback: RewardedAdLoadCallback?)

    @Throws(RemoteException::class)
    fun setFullScreenContentCallback(callback: FullScreenContentCallbackStub?)

    @Throws(RemoteException::class)
    fun show(activity: ObjectWrapper?)
}

/** Client proxy of a remote rewarded ad: loadAd is transaction 1; it sends nothing else. */
class RewardedAdBinderProxy(remote: IBinder?) :
    AbstractBinderProxy(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", 0), RewardedAdBinder {
    override fun loadAd(request: AdRequestParcelable?, callback: RewardedAdLoadCallback?) {
        val p = obtainParcelForCall()
        ParcelUtils.writeParcelable(p, request)
        ParcelUtils.writeStrongInterface(p, callback)
        transactVoid(p, 1)
    }

    /** The stand-in has no remote ad to hand the callback to. */
    override fun setFullScreenContentCallback(callback: FullScreenContentCallbackStub?) {}

    /** The stand-in has no remote ad to show. */
    override fun show(activity: ObjectWrapper?) {}
}

/** Client proxy of the remote rewarded-ad creator: newRewardedAd is transaction 1. */
class RewardedCreatorProxy(remote: IBinder?, descriptor: String?, kind: Int) : AbstractBinderProxy(remote, descriptor, kind) {
    @Throws(RemoteException::class)
    fun newRewardedAd(context: IInterface?, adUnitId: String?, adapterCreator: IInterface?): IBinder? {
        val p = obtainParcelForCall()
        ParcelUtils.writeStrongInterface(p, context)
        p.writeString(adUnitId)
        ParcelUtils.writeStrongInterface(p, adapterCreator)
        val reply = transactForReply(p, 1)
        val binder = reply.readStrongBinder()
        reply.recycle()
        return binder
    }
}

/** The local adapter creator (IAdapterCreator) handed to the remote side; it answers no call. */
class AdapterCreator : BinderStub("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator"), AdLoadMarker {
    /**
     * Returning false leaves every call unhandled, unlike the SDK's adapter creator, which answers
     * the remote side's requests by creating mediation adapters.
     */
    override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean = false
}

/** The initialization settings parcel; it carries nothing the app reads. */
class RequestConfig

/** One adapter's initialization status: its class name and whether it is ready. */
class AdapterStatusEntry(@JvmField val name: String?, @JvmField val ready: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (ready) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdapterStatusEntry> = object : Parcelable.Creator<AdapterStatusEntry> {
            override fun createFromParcel(source: Parcel): AdapterStatusEntry =
                AdapterStatusEntry(source.readString(), source.readInt() != 0)

            override fun newArray(size: Int): Array<AdapterStatusEntry?> = arrayOfNulls(size)
        }
    }
}
