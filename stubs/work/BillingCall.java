// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package work;

import java.util.concurrent.Callable;

import params.GenericParams;
import playbilling.BillingConnection;
import playbilling.PurchaseListener;
import result.BillingResponse;

/**
 * One call to the billing service, run by BillingConnection.executeAsync; kind 3 (the only one the
 * app makes) acknowledges the purchase whose token params.value holds, and tells the handler the
 * result on the client's callback handler.
 */
public class BillingCall implements Callable<Object> {
    public final BillingConnection client;
    public final GenericParams params;
    public final PurchaseListener handler;
    public final int kind;

    public BillingCall(BillingConnection client, GenericParams params, PurchaseListener handler, int kind) {
        this.client = client;
        this.params = params;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            BillingResponse result = client.acknowledgePurchase((String) params.value);
            client.callbackHandler().post(() -> handler.handleBillingResult(result));
        }
        return null;
    }
}
