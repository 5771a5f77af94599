/*
 * Open callback base with two empty hooks: a subclass overrides only the one it needs, and the
 * other stays a silent no-op when called.
 */
package app.food.callbacks

import app.ads.binder.RewardedAd
import com.google.android.gms.ads.LoadAdError

/**
 * Load callback of the project's own rewarded-ad client (app.ads.binder.RewardedAd.loadAd): its
 * load-callback stub reports the loaded ad or the load error here. Both do nothing unless a
 * subclass overrides them.
 */
abstract class SelectDestinationClickListener {
    open fun onAdLoaded(ad: RewardedAd) {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}
