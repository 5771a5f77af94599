// Stand-in for Google Play Billing internals (billing), which no registry here serves.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The billing library's logger, under the short name the app's PurchaseHandler uses. */
public final class p_2 {
    private p_2() {
    }

    /** Logs a warning. */
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
