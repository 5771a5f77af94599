// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package j0;

import com.google.android.gms.ads.AdRequest;

/**
 * The ad request under the short name the app's AppOpenManager uses; it is an
 * com.google.android.gms.ads.AdRequest. The builder it is made from may be any form of the
 * request-settings builder; the stand-in's requests carry nothing.
 */
public class e_2 extends AdRequest {
    public e_2(Object builder) {
        super(new AdRequest.Builder());
    }
}
