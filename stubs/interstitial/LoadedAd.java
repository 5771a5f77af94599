// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package interstitial;

/** A loaded interstitial, under the name the app's InterstitialLoadCallback casts it to. */
public abstract class LoadedAd extends InterstitialHandle {
}
