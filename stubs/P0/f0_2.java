// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package P0;

import com.google.android.gms.ads.AdRequest;

/**
 * The ad request builder under the short name the app's AppOpenManager uses (the app passes 22,
 * the code of its request-settings builder); the stand-in's requests carry nothing.
 */
public class f0_2 extends AdRequest.Builder {
    public f0_2(int code) {
    }
}
