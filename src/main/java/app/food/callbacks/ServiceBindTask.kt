package app.food.callbacks

import N0.b
import P0.W0
import P0.f1_2
import android.app.ProgressDialog
import android.os.RemoteException
import com.torteno.planyourtrip.food.FoodSeeMoreActivity
import s0.e_2

/**
 * Kind 0 posts a kind 1 task to the UI thread; kind 1 dismisses the progress dialog and hands the
 * ad's callback and the wrapped activity to the ad.
 */
class ServiceBindTask private constructor(
    private val activity: FoodSeeMoreActivity,
    private val location: String,
    private val strTitle: String,
    private val progressDialog: ProgressDialog,
    private val ad: f1_2,
    private val kind: Int,
) : Runnable {

    /**
     * Builds a kind 0 task; running it only reposts the same fields as kind 1 through
     * runOnUiThread.
     */
    constructor(
        activity: FoodSeeMoreActivity,
        progressDialog: ProgressDialog,
        ad: f1_2,
        location: String,
        strTitle: String,
    ) : this(activity, location, strTitle, progressDialog, ad, 0)

    constructor(progressDialog: ProgressDialog, ad: f1_2, activity: FoodSeeMoreActivity, location: String, strTitle: String,
    ) : this(activity, location, strTitle, progressDialog, ad, 1)

    override fun run() {
        when (kind) {
            0 -> activity.runOnUiThread(ServiceBindTask(progressDialog, ad, activity, location, strTitle))
            else -> {
                // The dialog closes before the remote calls, so it closes even when ad.a is null
                // or they throw.
                progressDialog.dismiss()
                val fullScreenContentCallback = ad.c
                // Reading javaClass fails fast when ad.c is null, before any remote call.
                fullScreenContentCallback.javaClass
                try {
                    val remote: W0? = ad.a
                    if (remote != null) {
                        remote.a0(fullScreenContentCallback)
                        remote.x0(b(activity))
                    }
                } catch (e: RemoteException) {
                    // The RemoteException goes to e_2.g and is not rethrown, so run returns
                    // normally.
                    e_2.g(e)
                }
            }
        }
    }
}
