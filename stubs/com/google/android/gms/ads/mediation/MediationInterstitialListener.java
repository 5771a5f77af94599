// Stand-in for Google Mobile Ads mediation's interstitial listener (play-services-ads), which no
// registry here serves: what a mediation adapter tells about its interstitial.
package com.google.android.gms.ads.mediation;

/**
 * The SDK's listener declares the ad events (onAdLoaded, onAdClosed and others); this one declares
 * none.
 */
public interface MediationInterstitialListener {
}
