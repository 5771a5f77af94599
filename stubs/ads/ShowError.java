// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package ads;

import com.google.android.gms.ads.AdError;

/** The error of a full-screen ad that failed to show, under the name the app's FullScreenCallback uses. */
public class ShowError extends AdError {
    public ShowError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
