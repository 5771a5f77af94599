// The start-up billing setup listener that the app's MyApp hands its billing client (a
// compiler-made lambda class, kind 26). Once the client is set up it asks which purchases the
// user owns and hands them, as a purchase update, to the billing manager's PurchaseHandler: an
// owned purchase that is not yet acknowledged is acknowledged there, which stores it (restore on
// start).
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseRestoreListener implements BillingClientStateListener {
    public final int kind;
    public final BillingManager manager;
    public final Context context;

    public PurchaseRestoreListener(int kind, BillingManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onBillingSetupFinished(BillingResult response) {
        // Any other setup result ends here with no retry, so nothing is restored on that start.
        if (response.responseCode != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // The client is read from manager when setup finishes, not kept by this listener.
        BillingClientImpl client = manager.billingClient;
        // Only subscriptions are queried, so one-time in-app purchases are not handed on by this
        // listener. The query's result and purchase list go straight to onPurchasesUpdated.
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, manager.purchaseHandler::onPurchasesUpdated);
    }
}
