// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package playbilling;

import result.BillingResponse;

import java.util.ArrayList;

/** Told the answer to BillingConnection.querySkuDetails: a list of SkuDetails (SkuDetailsResponseListener). */
public interface SkuDetailsCallback {
    void onSkuDetails(BillingResponse response, ArrayList list);
}
