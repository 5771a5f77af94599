// Stand-in for internal types of the Google Mobile Ads SDK (play-services-ads), which no registry
// here serves: the parcels, remote interfaces, initialization manager and remote-creator base that
// the app's ads.client files use.
package ads.client

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import app.ads.binder.AbstractBinderProxy
import app.ads.binder.BinderStub
import app.ads.binder.FullScreenContentCallbackStub
import app.ads.binder.ListCallback
import app.ads.binder.QueryParamsBuilder
import app.ads.binder.RewardedAdLoadCallback
import binder.AdapterStatusEntry
import binder.RequestConfig
import binder.RewardedAdBinder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import wrapper.ObjectWrapper

/** An ad error as it travels over binder: code, message and domain. */
class AdValueParcelable(@JvmField val code: Int, @JvmField val message: String?, @JvmField val domain: String?) : Parcelable {
    fun toLoadAdError(): LoadAdError = LoadAdError(code, message, domain)

    fun toAdError(): AdError = AdError(code, message, domain)

    fun getValue(): LoadAdError = toLoadAdError()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
        dest.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdValueParcelable> = object : Parcelable.Creator<AdValueParcelable> {
            override fun createFromParcel(source: Parcel) =
                AdValueParcelable(source.readInt(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<AdValueParcelable?> = arrayOfNulls(size)
        }
    }
}

/** A paid event as it travels over binder: precision, currency and value in micros. */
class PaidEventParcelable(@JvmField val precision: Int, @JvmField val currency: String?, @JvmField val valueMicros: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(precision)
        dest.writeString(currency)
        dest.writeLong(valueMicros)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidEventParcelable> = object : Parcelable.Creator<PaidEventParcelable> {
            override fun createFromParcel(source: Parcel) =
                PaidEventParcelable(source.readInt(), source.readString(), source.readLong())

            override fun newArray(size: Int): Array<PaidEventParcelable?> = arrayOfNulls(size)
        }
    }
}

/** An ad request as it travels over binder; the stand-in's requests carry nothing. */
class AdRequestParcelable(@JvmField val request: AdRequest?) : AbstractSafeParcelable() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes an empty safe-parcel object, so none of the request's settings travel, unlike the
        // SDK's ad request parcel, which writes its fields.
        val start = writer.AppDataHolder.beginObjectHeader(dest, 20293)
        writer.AppDataHolder.finishObjectHeader(dest, start)
    }
}

object AdRequestConverter {
    @JvmStatic
    fun convert(context: Context?, request: AdRequest?): AdRequestParcelable = AdRequestParcelable(request)
}

/** The SDK's singleton: its event reporter and version. */
class AdSdkHolder {
    @JvmField
    var reporter: adsutil.EventReporter? = adsutil.EventReporter()

    @JvmField
    val sdkInfo = SdkInfo("241806000")

    class SdkInfo(@JvmField val versionName: String)

    companion object {
        @JvmField
        val instance = AdSdkHolder()
    }
}

/** IAppEventListener: a named app event with its value. */
interface AppEventListener : IInterface

interface OnAdInspectorClosedListener : IInterface

interface PaidEventListener : IInterface

/** The settings manager's initialization callback (IInitializationCallback). */
interface SettingsManager : ListCallback

/** IMobileAdsSettingManager, as InitCallbackStub answers it. */
interface InitializationCallback : IInterface {
    fun onRequestConfig(config: RequestConfig?)
    fun setSettingsManager(settingsManager: SettingsManager?)
    fun setAppContext(context: ObjectWrapper?)
    fun getAdapterStatuses(): List<*>
    fun reportInitializationFailure()
    fun setAppVersion(appVersion: String?)
}

/**
 * Two SDK classes under one name: the Mobile Ads initialization manager (its locks, state,
 * pending listeners and context) and the billing-flow parameters that QueryParamsBuilder builds.
 */
class InitManager {
    @JvmField
    val setupLock = Any()

    @JvmField
    val stateLock = Any()

    @JvmField
    var initializing = false

    @JvmField
    var initialized = false

    @JvmField
    val pendingListeners: MutableList<Any?> = ArrayList()

    @JvmField
    var context: Context? = null

    /** The parameters this was built from (billing use). */
    @JvmField
    var params: QueryParamsBuilder? = null

    fun initializeWith(context: Context?) {
        this.context = context
    }

    companion object {
        @JvmStatic
        fun newBuilder(): QueryParamsBuilder = QueryParamsBuilder(0, false)

        /** The initialization status. */
        @JvmStatic
        fun toInitStatus(statuses: List<*>?): InitializationStatus = InitializationStatus()
    }
}

/**
 * Base of the SDK's remote creators: create() asks the ads module (loadRewardedAd) and, when it
 * can't be had, falls back to the local descriptor (createDescriptor). createRewardedAd is the
 * call on a remote creator.
 */
abstract class RemoteCallBase {
    @Throws(RemoteException::class)
    abstract fun createRewardedAd(transaction: RemoteTransaction): Any?

    abstract fun createDescriptor(): Any?

    abstract fun loadRewardedAd(): Any?

    fun create(context: Context?, flag: Boolean): Any? = loadRewardedAd() ?: createDescriptor()
}

/** A call to a remote creator: a parcel with its token, sent for a reply. */
open class RemoteTransaction(remote: IBinder?, descriptor: String?) : AbstractBinderProxy(remote, descriptor, 0) {
    fun obtainParcel(): Parcel = obtainParcelForCall()

    @Throws(RemoteException::class)
    fun transactAndReply(data: Parcel, code: Int): Parcel = transactForReply(data, code)
}

/** The local rewarded ad used when no ads module is there: it loads nothing. */
class RemoteInterfaceDescriptor(descriptor: String?) : BinderStub(descriptor), RewardedAdBinder {
    override fun loadAd(request: AdRequestParcelable?, callback: RewardedAdLoadCallback?) {}

    override fun setFullScreenContentCallback(callback: FullScreenContentCallbackStub?) {}

    override fun show(activity: ObjectWrapper?) {}

    override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean = false

    companion object {
        @JvmField
        val classToken: Int = 0
    }
}
