// The start-up billing setup listener that the app's MyApp hands its billing client (a
// compiler-made lambda class, kind 26, under the short name and package MyApp uses; it lives with
// the app's sources because it drives the app's BillingManager). Once the client is set
// up it asks which purchases the user owns and hands them, as a purchase update, to the billing
// manager's PurchaseHandler: an owned purchase that is not yet acknowledged is acknowledged there,
// which stores it (restore on start).
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import app.billing.BillingManager;
import playbilling.BillingConnection;
import playbilling.SetupListener;
import result.BillingResponse;

public final class K1_2 implements SetupListener {
    public final int kind;
    public final BillingManager manager;
    public final Context context;

    public K1_2(int kind, BillingManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSetupFinished(BillingResponse response) {
        if (response.responseCode != BillingClient.BillingResponseCode.OK) {
            return;
        }
        BillingConnection client = manager.billingClient;
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) ->
                manager.purchaseHandler.handlePurchases((BillingResponse) result, purchases));
    }
}
