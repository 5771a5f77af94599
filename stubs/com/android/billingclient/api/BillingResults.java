// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/** The billing client's fixed answers to a call it can't make. */
public final class BillingResults {
    public static final BillingResult NOT_READY =
            new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final BillingResult EMPTY_TOKEN =
            new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult NOT_SUPPORTED =
            new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support the feature.");
    public static final BillingResult TIMEOUT =
            new BillingResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private BillingResults() {
    }
}
