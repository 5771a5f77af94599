// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package ads;

/**
 * The name that the app's ad load callbacks (app.billing.AppOpenLoadCallback,
 * InterstitialLoadCallback) give to the ad SDK's load error. Every
 * com.google.android.gms.ads.LoadAdError is one.
 */
public interface ImageLoadListener {
}
