// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A billing client that answers as for a user who has bought nothing. It connects at once; a
 * product query gives details (the id) for each product id asked; a purchase flow starts
 * (OK) and then reports USER_CANCELED with no purchases to the PurchasesUpdatedListener, as when
 * the user backs out; purchase queries find none.
 *
 * Only a test's own call to {@link #addTestPurchase(Purchase)} adds a purchase: from then on
 * purchase queries return it, a purchase flow for its product reports OK with it, and
 * acknowledging its token answers OK.
 */
public class BillingClient {
    private static final String TAG = "BillingClient";

    /** The response codes of BillingResult. */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();

    protected final Context context;
    protected final PurchasesUpdatedListener purchasesUpdatedListener;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    protected BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test hook: the one way a purchase comes to exist. */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(purchase);
        }
    }

    /** Test hook: forgets every purchase added by addTestPurchase. */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    /** Makes each result this client gives. */
    protected BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Nothing is bound here: the client turns ready and the listener hears OK before this
        // returns, unlike the library, which binds to Google Play's billing service and reports
        // setup later, possibly with an error.
        ready = true;
        Log.i(TAG, "startConnection: connected");
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
            return;
        }
        // The listener runs on the caller's thread before this returns, and each SkuDetails holds
        // only productId, unlike the library, which asks Google Play and whose details also carry
        // price, title and type.
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), skuDetailsFor(params.getSkusList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen opens, unlike the library, which starts
        // Google Play's purchase UI from it.
        return launchFlowFor(params.getSkuDetails());
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>());
            return;
        }
        // skuType is ignored, so every test purchase comes back whatever type is asked, unlike the
        // library, which returns only purchases of that type.
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases());
    }

    /** The details of each product asked for: its id. */
    protected static List<SkuDetails> skuDetailsFor(List<String> productIds) {
        List<SkuDetails> details = new ArrayList<>();
        if (productIds == null) {
            return details;
        }
        for (String id : productIds) {
            try {
                details.add(new SkuDetails(new JSONObject().put("productId", id).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    /**
     * Starts a purchase flow for the product: answers OK, then tells the purchases listener on the
     * main thread either USER_CANCELED with no purchases or, for a product that a test purchase
     * holds, OK with that purchase.
     */
    protected BillingResult launchFlowFor(SkuDetails skuDetails) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        if (skuDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "SKU details must be set.");
        }
        String sku = skuDetails.getSku();
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : purchases()) {
            if (p.getProducts().contains(sku)) {
                bought.add(p);
            }
        }
        Log.i(TAG, "launchBillingFlow " + sku + ": " + (bought.isEmpty() ? "user canceled" : "purchased"));
        PurchasesUpdatedListener listener = purchasesUpdatedListener;
        if (listener != null) {
            mainHandler.post(() -> {
                if (bought.isEmpty()) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
                } else {
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought);
                }
            });
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The purchases held: those a test added, none else. */
    protected static List<Purchase> purchases() {
        synchronized (testPurchases) {
            return new ArrayList<>(testPurchases);
        }
    }

    /** Acknowledges the purchase that holds the token: OK, or ITEM_NOT_OWNED when none does. */
    protected BillingResult acknowledge(String purchaseToken) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        for (Purchase p : purchases()) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                try {
                    p.parsedJson.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return result(BillingResponseCode.OK, "");
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
    }
}
