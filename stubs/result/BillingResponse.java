// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package result;

import com.android.billingclient.api.BillingResult;

/**
 * The billing result under the name the app's billing classes use; every result a
 * playbilling.BillingConnection gives is one. See com.android.billingclient.api.BillingResult.
 */
public class BillingResponse extends BillingResult {
    public BillingResponse(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
