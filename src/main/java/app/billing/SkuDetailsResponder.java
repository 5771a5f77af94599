/*
 * Receives the subscription details queried by BillingSetupListener and at once starts the
 * purchase flow for the first product returned, on the manager's activity.
 */
package app.billing;

import app.ads.binder.QueryParamsBuilder;

import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import ads.client.InitManager;

public final class SkuDetailsResponder implements SkuDetailsResponseListener {
    public final int variant;
    public final BillingManager manager;
    public final SkuDetails[] skuDetails;

    public SkuDetailsResponder(BillingManager billingManager, SkuDetails[] detailsHolder, int variant) {
        this.variant = variant;
        this.manager = billingManager;
        this.skuDetails = detailsHolder;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult response, List list) {
        BillingManager billingManager = this.manager;
        // Only the list is checked. A null or empty list launches nothing and reports nothing,
        // whatever the response code.
        if (list != null && list.size() > 0) {
            SkuDetails details = (SkuDetails) list.get(0);
            SkuDetails[] detailsHolder = this.skuDetails;
            // Storing the details into the shared holder makes them visible to the listener that
            // created the array.
            detailsHolder[0] = details;
            QueryParamsBuilder builder = InitManager.newBuilder();
            SkuDetails selected = detailsHolder[0];
            ArrayList selectedList = new ArrayList<>();
            // The flow params take a list, so the single product is wrapped in a one-element list.
            selectedList.add(selected);
            builder.value = selectedList;
            InitManager flowParams = builder.build();
            billingManager.billingClient.launchBillingFlow(billingManager.activity, flowParams);
        }
    }
}
