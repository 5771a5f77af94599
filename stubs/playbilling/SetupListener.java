// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package playbilling;

import result.BillingResponse;

/** Told when a BillingConnection's setup has finished (BillingClientStateListener). */
public interface SetupListener {
    void onSetupFinished(BillingResponse response);
}
