package app.food.callbacks

import ads.logging.Logger
import android.app.ProgressDialog
import android.os.RemoteException
import app.ads.binder.RewardedAd
import binder.RewardedAdBinder
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import wrapper.ObjectWrapper

/**
 * Kind 0 posts a kind 1 task to the UI thread; kind 1 dismisses the progress dialog and hands the
 * ad's callback and the wrapped activity to the ad.
 */
class ServiceBindTask private constructor(
    private val activity: FoodSeeMoreActivity,
    private val location: String,
    private val strTitle: String,
    private val progressDialog: ProgressDialog,
    private val ad: RewardedAd,
    private val kind: Int,
) : Runnable {

    /**
     * Builds a kind 0 task; running it only reposts the same fields as kind 1 through
     * runOnUiThread.
     */
    constructor(
        activity: FoodSeeMoreActivity,
        progressDialog: ProgressDialog,
        ad: RewardedAd,
        location: String,
        strTitle: String,
    ) : this(activity, location, strTitle, progressDialog, ad, 0)

    constructor(progressDialog: ProgressDialog, ad: RewardedAd, activity: FoodSeeMoreActivity, location: String, strTitle: String,
    ) : this(activity, location, strTitle, progressDialog, ad, 1)

    override fun run() {
        when (kind) {
            0 -> activity.runOnUiThread(ServiceBindTask(progressDialog, ad, activity, location, strTitle))
            else -> {
                // The dialog closes before the remote calls, so it closes even when ad.proxy is null
                // or they throw.
                progressDialog.dismiss()
                val fullScreenContentCallback = ad.fullScreenCallback
                // Reading javaClass fails fast when ad.fullScreenCallback is null, before any remote
                // call.
                fullScreenContentCallback.javaClass
                try {
                    val remote: RewardedAdBinder? = ad.proxy
                    if (remote != null) {
                        remote.setFullScreenContentCallback(fullScreenContentCallback)
                        remote.show(ObjectWrapper(activity))
                    }
                } catch (e: RemoteException) {
                    // The RemoteException goes to Logger.log and is not rethrown, so run returns
                    // normally.
                    Logger.log(e)
                }
            }
        }
    }
}
