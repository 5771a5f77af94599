package app.billing;

import ads.ImageLoadListener;

import interstitial.LoadedAd;

import openad.LoadCallback;

public final class InterstitialLoadCallback extends LoadCallback {
    @Override
    public final void onAdFailedToLoad(ImageLoadListener error) {
        ConsentManager.consentInfo = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        ConsentManager.consentInfo = (LoadedAd) obj;
    }
}
