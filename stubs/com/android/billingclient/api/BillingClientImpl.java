// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import ads.client.InitManager;
import app.ads.binder.QueryParamsBuilder;
import config.ClientOptions;

/**
 * The billing client's implementation, which the app builds itself (its MyApp, BillingManager and
 * PremiumDialog inline BillingClient.Builder.build()) and whose internals the app's PurchaseHandler
 * calls (it inlines acknowledgePurchase). It answers as BillingClient does (unpaid). Purchase
 * updates go to the PurchasesUpdatedListener it is built with (the app's PurchaseHandler).
 */
public class BillingClientImpl extends BillingClient {
    private static final String TAG = "BillingClient";

    /** Whether this client can acknowledge purchases: it can. */
    public final boolean acknowledgeSupported = true;

    public BillingClientImpl(ClientOptions options, Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        super(context, purchasesUpdatedListener);
    }

    public BillingClientImpl(ClientOptions options, Context context) {
        super(context, null);
    }

    /** Asks for the details of params.items (the app's product query parameters). */
    public void querySkuDetailsAsync(QueryParamsBuilder params, SkuDetailsResponseListener listener) {
        List<String> ids = new ArrayList<>();
        if (params.items != null) {
            for (Object id : params.items) {
                ids.add(String.valueOf(id));
            }
        }
        querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ids).build(), listener);
    }

    /** Launches the purchase flow for the first SkuDetails of the app's flow parameters (params.value). */
    public BillingResult launchBillingFlow(Activity activity, InitManager flowParams) {
        SkuDetails skuDetails = null;
        Object chosen = flowParams.params == null ? null : flowParams.params.value;
        if (chosen instanceof List && !((List<?>) chosen).isEmpty()) {
            skuDetails = (SkuDetails) ((List<?>) chosen).get(0);
        }
        return launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public void log(BillingEvents event) {
        Log.d(TAG, String.valueOf(event));
    }

    /** The handler results are posted to: the main thread's. */
    public Handler callbackHandler() {
        return mainHandler;
    }

    /** The result to give when a call could not be started: OK when connected, else not ready. */
    public BillingResult connectionResult() {
        return isReady() ? result(BillingResponseCode.OK, "") : BillingResults.NOT_READY;
    }

    /**
     * Runs a service call. The stand-in's calls finish at once, on the caller's thread, so the
     * timeout task never runs; the returned future is done.
     */
    public <T> Future<T> executeAsync(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // timeoutMillis and handler go unused here, unlike the library's client, which submits the
        // call to a background executor and, once timeoutMillis pass, cancels it and runs
        // onTimeout on the handler.
        FutureTask<T> task = new FutureTask<>(call);
        task.run();
        return task;
    }
}
