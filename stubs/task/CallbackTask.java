// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package task;

import playbilling.BillingConnection;
import playbilling.PurchaseListener;
import playbilling.BillingResults;

/**
 * What the billing client runs when a service call times out; kind 15 (the app's acknowledge)
 * tells the handler SERVICE_TIMEOUT.
 */
public class CallbackTask implements Runnable {
    public final int kind;
    public final BillingConnection client;
    public final boolean flag;
    public final PurchaseListener handler;

    public CallbackTask(int kind, BillingConnection client, boolean flag, PurchaseListener handler) {
        this.kind = kind;
        this.client = client;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (kind == 15) {
            handler.handleBillingResult(BillingResults.TIMEOUT);
        }
    }
}
