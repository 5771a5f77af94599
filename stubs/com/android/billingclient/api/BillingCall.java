// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * One call to the billing service, run by BillingClientImpl.executeAsync; kind 3 (the only one the
 * app makes) acknowledges the purchase whose token params.purchaseToken holds, and tells the
 * listener the result on the client's callback handler.
 */
public class BillingCall implements Callable<Object> {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgePurchaseResponseListener listener;
    public final int kind;

    public BillingCall(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            BillingResult result = client.acknowledge(params.purchaseToken);
            client.callbackHandler().post(() -> listener.onAcknowledgePurchaseResponse(result));
        }
        return null;
    }
}
