/*
 * Whichever way the rewarded ad load ends, closes the progress dialog and opens the activity's
 * detail dialog with title and description. When an ad arrives, it is shown first. The reward
 * listener is empty, so earning the reward changes nothing.
 */
package app.food.callbacks

import android.app.ProgressDialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.torteno.planyourtrip.food.FoodSeeMoreActivity

/**
 * Load callback of the rewarded ad that FoodSeeMoreActivity.showAdThenDialog requests before the
 * place dialog. The progress dialog can't be closed by the user, so both outcomes close it here.
 */
class AdDialogCallback(
    private val activity: FoodSeeMoreActivity,
    private val progressDialog: ProgressDialog,
    private val title: String,
    private val description: String,
) : RewardedAdLoadCallback() {

    // The ad is shown first; the dialog opened behind it is there when the ad closes.
    override fun onAdLoaded(ad: RewardedAd) {
        progressDialog.dismiss()
        ad.show(activity, OnUserEarnedRewardListener { })
        activity.showDetailDialog(title, description)
    }

    // With no ad to show the dialog opens directly, as the splash goes on when its ad fails.
    override fun onAdFailedToLoad(error: LoadAdError) {
        // error is never inspected, so every load failure takes this same path.
        progressDialog.dismiss()
        activity.showDetailDialog(title, description)
    }
}
