// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package playbilling;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import result.BillingResponse;

/** The billing client's fixed answers to a call it can't make. */
public final class BillingResults {
    public static final BillingResponse NOT_READY =
            new BillingResponse(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final BillingResponse EMPTY_TOKEN =
            new BillingResponse(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResponse NOT_SUPPORTED =
            new BillingResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support the feature.");
    public static final BillingResponse TIMEOUT =
            new BillingResponse(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private BillingResults() {
    }
}
