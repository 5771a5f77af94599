// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package request;

import com.google.android.gms.ads.AdRequest;

/**
 * The ad request under the name the app's interstitial manager (app.billing.ConsentManager) uses;
 * it is an com.google.android.gms.ads.AdRequest. The builder it is made from may be any form of
 * the request-settings builder; the stand-in's requests carry nothing.
 */
public class LoadRequest extends AdRequest {
    public LoadRequest(Object builder) {
        super(new AdRequest.Builder());
    }
}
