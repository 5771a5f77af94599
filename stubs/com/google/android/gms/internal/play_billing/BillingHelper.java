// Stand-in for Google Play Billing internals (billing), which no registry here serves.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The billing library's logger, as the app's PurchaseHandler calls it. */
public final class BillingHelper {
    private BillingHelper() {
    }

    /** Logs a warning. */
    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
