// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package s;

import android.content.Context;

import config.ClientOptions;
import playbilling.BillingConnection;
import playbilling.PurchaseListener;
import playbilling.SetupListener;

/** The billing client under the short name the app's MyApp uses; d(listener) is startConnection. */
public class a_2 extends BillingConnection {
    public a_2(ClientOptions options, Context context, PurchaseListener purchaseHandler) {
        super(options, context, purchaseHandler);
    }

    public a_2(ClientOptions options, Context context) {
        super(options, context);
    }

    public void d(SetupListener listener) {
        startConnection(listener);
    }
}
