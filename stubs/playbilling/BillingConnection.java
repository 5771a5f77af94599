// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package playbilling;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import ads.client.InitManager;
import app.ads.binder.QueryParamsBuilder;
import config.ClientOptions;
import result.BillingResponse;

/**
 * The billing client under the name (and member names) the app's billing classes use; it is a
 * com.android.billingclient.api.BillingClient and answers as that does (unpaid). Every result it
 * gives is a result.BillingResponse. Purchase updates go to the PurchaseListener it is built with
 * (handlePurchases; the app's PurchaseHandler).
 */
public class BillingConnection extends BillingClient {
    private static final String TAG = "BillingClient";

    /** Whether this client can acknowledge purchases: it can. */
    public final boolean acknowledgeSupported = true;

    public BillingConnection(ClientOptions options, Context context, PurchaseListener purchaseHandler) {
        super(context, purchaseHandler == null ? null
                : (result, purchases) -> purchaseHandler.handlePurchases((BillingResponse) result, purchases));
    }

    public BillingConnection(ClientOptions options, Context context) {
        super(context, null);
    }

    @Override
    protected BillingResult result(int responseCode, String debugMessage) {
        return new BillingResponse(responseCode, debugMessage);
    }

    public void startConnection(SetupListener listener) {
        startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.onSetupFinished((BillingResponse) billingResult);
            }
        });
    }

    public void connect(SetupListener listener) {
        startConnection(listener);
    }

    /** Asks for the details of params.items. */
    public void querySkuDetails(QueryParamsBuilder params, SkuDetailsCallback callback) {
        List<String> ids = new ArrayList<>();
        if (params.items != null) {
            for (Object id : params.items) {
                ids.add(String.valueOf(id));
            }
        }
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(ids).build();
        querySkuDetailsAsync(skuDetailsParams, (result, list) ->
                callback.onSkuDetails((BillingResponse) result, list == null ? null : new ArrayList<>(list)));
    }

    /** Launches the purchase flow for the first SkuDetails of the flow parameters (params.value). */
    public BillingResponse launchFlow(Activity activity, InitManager flowParams) {
        SkuDetails skuDetails = null;
        Object chosen = flowParams.params == null ? null : flowParams.params.value;
        if (chosen instanceof List && !((List<?>) chosen).isEmpty()) {
            skuDetails = (SkuDetails) ((List<?>) chosen).get(0);
        }
        return (BillingResponse) launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /** Acknowledges the purchase holding the token: OK, or ITEM_NOT_OWNED when none does. */
    public BillingResponse acknowledgePurchase(String purchaseToken) {
        return (BillingResponse) acknowledge(purchaseToken);
    }

    public void log(BillingEvents event) {
        Log.d(TAG, String.valueOf(event));
    }

    /** The handler results are posted to: the main thread's. */
    public Handler callbackHandler() {
        return mainHandler;
    }

    /** The result to give when a call could not be started: OK when connected, else not ready. */
    public BillingResponse connectionResult() {
        return isReady() ? (BillingResponse) result(BillingResponseCode.OK, "") : BillingResults.NOT_READY;
    }

    /**
     * Runs a service call. The stand-in's calls finish at once, on the caller's thread, so the
     * timeout task never runs; the returned future is done.
     */
    public <T> Future<T> executeAsync(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(call);
        task.run();
        return task;
    }
}
