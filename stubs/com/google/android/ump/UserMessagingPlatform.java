// Stand-in for the User Messaging Platform (consent SDK), which no registry here serves.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** No consent form is ever required, so none is shown. */
public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** Calls the listener back at once with no error: there is no form to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }
}
