// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

/**
 * What the billing client runs when a service call times out; kind 15 (the app's acknowledge)
 * tells the listener SERVICE_TIMEOUT.
 */
public class CallbackTask implements Runnable {
    public final int kind;
    public final BillingClientImpl client;
    public final boolean flag;
    public final AcknowledgePurchaseResponseListener listener;

    public CallbackTask(int kind, BillingClientImpl client, boolean flag, AcknowledgePurchaseResponseListener listener) {
        this.kind = kind;
        this.client = client;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 15) {
            listener.onAcknowledgePurchaseResponse(BillingResults.TIMEOUT);
        }
    }
}
