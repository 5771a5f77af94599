// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package playbilling;

import java.util.List;

import result.BillingResponse;

/**
 * Where a BillingConnection reports to: purchase updates (handlePurchases, the
 * PurchasesUpdatedListener of the billing library) and the result of an acknowledge call
 * (handleBillingResult). The app's app.billing.PurchaseHandler is one.
 */
public interface PurchaseListener {
    void handlePurchases(BillingResponse response, List list);

    void handleBillingResult(BillingResponse response);
}
