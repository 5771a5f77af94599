// Stand-in for Google Mobile Ads mediation's interstitial listener (play-services-ads), which no
// registry here serves: what a mediation adapter tells about its interstitial.
package mediation;

public interface InterstitialAdListener {
}
