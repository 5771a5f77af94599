/*
 * Reacts to the billing connection finishing setup by asking for the details of exactly one
 * subscription product, chosen by the variant the manager passed in. Each branch reads the product
 * id from a string resource through the manager's context and wraps it in a subs query. It then
 * hands the async query to a SkuDetailsResponder, which later launches the purchase flow. Each
 * query gets its own one-element SkuDetails array, shared with the responder, which fills slot 0
 * when details arrive.
 */
package app.billing;

import app.ads.binder.QueryParamsBuilder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingSetupListener implements BillingClientStateListener {
    // selects which subscription product is queried once setup finishes
    public final int variant;
    public final BillingManager manager;

    public BillingSetupListener(BillingManager billingManager, int variant) {
        this.variant = variant;
        this.manager = billingManager;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult response) {
        switch (variant) {
            case 0:
                // A setup result other than OK ends the callback silently: no query is made and
                // nothing is retried.
                if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager billingManager = this.manager;
                    // This holder is shared with the responder and stays empty until the query
                    // answers.
                    SkuDetails[] detailsHolder = {null};
                    try {
                        ArrayList skuIds = new ArrayList<>();
                        skuIds.add(billingManager.context.getString(2131886592));
                        ArrayList skuList = new ArrayList<>(skuIds);
                        BillingClientImpl billingClient = billingManager.billingClient;
                        QueryParamsBuilder params = new QueryParamsBuilder(27, false);
                        params.value = "subs";
                        params.items = skuList;
                        // The numbering differs on the two sides: setup variant 0 passes responder
                        // variant 2, 1 passes 1, and every other value, such as 2 from
                        // initializeChecked, passes 0.
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponder(billingManager, detailsHolder, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager billingManager = this.manager;
                    SkuDetails[] detailsHolder = {null};
                    try {
                        ArrayList skuIds = new ArrayList<>();
                        skuIds.add(billingManager.context.getString(2131886594));
                        ArrayList skuList = new ArrayList<>(skuIds);
                        BillingClientImpl billingClient = billingManager.billingClient;
                        QueryParamsBuilder params = new QueryParamsBuilder(27, false);
                        params.value = "subs";
                        params.items = skuList;
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponder(billingManager, detailsHolder, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Reached by any variant other than 0 and 1, including the 2 passed by
            // BillingManager.initializeChecked.
            default:
                if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager billingManager = this.manager;
                    SkuDetails[] detailsHolder = {null};
                    try {
                        ArrayList skuIds = new ArrayList<>();
                        skuIds.add(billingManager.context.getString(2131886593));
                        ArrayList skuList = new ArrayList<>(skuIds);
                        BillingClientImpl billingClient = billingManager.billingClient;
                        QueryParamsBuilder params = new QueryParamsBuilder(27, false);
                        params.value = "subs";
                        params.items = skuList;
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponder(billingManager, detailsHolder, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
