// Stand-in for the Google Mobile Ads SDK's logger under the name the app's FullScreenCallback uses;
// it is ads.logging.Logger, and warn(throwable) logs a caught failure as a warning.
package logging;

import ads.logging.Logger;

public class AdLog extends Logger {
    public static void warn(Throwable error) {
        Logger.log(error);
    }
}
