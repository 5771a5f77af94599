// Stand-in for internal binder-IPC types of the Google Mobile Ads SDK (play-services-ads), which no
// registry here serves, under the names the app.ads.binder files use; and Play Billing's query and flow
// parameters builder (com.android.billingclient), which app.billing builds under this name.
package app.ads.binder

import android.os.IBinder
import android.os.IInterface
import ads.client.InitManager

interface AppOpenAdLoadCallbackInterface : IInterface

interface FullScreenContentCallbackInterface : IInterface

interface RewardItemInterface : IInterface

/** A mediation adapter event, sent to the listener as a binder. */
interface AdapterEvent : IInterface

/** Client proxies of three ad-event listeners; Dispatcher sends each event as transaction 4. */
class PrimaryListenerProxy(remote: IBinder?, descriptor: String?) : AbstractBinderProxy(remote, descriptor, 0)

class SecondaryListenerProxy(remote: IBinder?, descriptor: String?) : AbstractBinderProxy(remote, descriptor, 0)

class DefaultListenerProxy(remote: IBinder?, descriptor: String?) : AbstractBinderProxy(remote, descriptor, 0)

/**
 * Play Billing's query and flow parameters builder: value is the product type ("subs") or the
 * chosen SKU details, items the SKU ids; build() makes the flow parameters.
 */
class QueryParamsBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var value: Any? = null

    @JvmField
    var items: ArrayList<*>? = null

    /**
     * Builds without checks; Play Billing's BillingFlowParams.Builder throws when no SKU details
     * were set.
     */
    fun build(): InitManager = InitManager().also { it.params = this }
}
