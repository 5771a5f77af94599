// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package openad;

/**
 * The app-open ad under the name the app's AppOpenLoadCallback uses; it is the same ad as l0.b
 * and com.google.android.gms.ads.appopen.AppOpenAd.
 */
public abstract class OpenAd extends l0.b {
}
