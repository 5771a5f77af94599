/*
 * Handles purchase updates from the billing client and the responses to acknowledging them.
 * onPurchasesUpdated walks each purchase in a successful update, skips pending and already
 * acknowledged ones, and requests acknowledgement for the rest. Every path ends in
 * onAcknowledgePurchaseResponse, whether the request is refused up front or answered
 * asynchronously. That method turns the response code into a purchased flag stored in
 * AppPreferences, or into a toast on the manager's activity.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingEvents;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.CallbackTask;

import com.android.billingclient.api.BillingCall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.BillingHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseHandler implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final BillingManager manager;

    public PurchaseHandler(BillingManager billingManager) {
        this.manager = billingManager;
    }

    public void onAcknowledgePurchaseResponse(BillingResult response) {
        BillingManager billingManager = this.manager;
        int code = response.responseCode;
        // Code 0 is OK among the billing library's response codes, so the purchase is recorded as
        // owned in preferences.
        if (code == 0) {
            AppPreferences preferences = billingManager.preferences;
            preferences.getEditor().putBoolean(preferences.getPurchasedKey(), true).apply();
            LottieAnimationView animationView = billingManager.animationView;
            // The view is hidden only if one is attached to the manager; initialize leaves it
            // null.
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
        } else if (code == 7) {
            AppPreferences preferences = billingManager.preferences;
            preferences.getEditor().putBoolean(preferences.getPurchasedKey(), true).apply();
            LottieAnimationView animationView = billingManager.animationView;
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886151), Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886718), Toast.LENGTH_SHORT).show();
        } else if (code == 3) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886173), Toast.LENGTH_SHORT).show();
        } else if (code == 8) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886357), Toast.LENGTH_SHORT).show();
        } else if (code == -1) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886624), Toast.LENGTH_SHORT).show();
        } else if (code == -3) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886625), Toast.LENGTH_SHORT).show();
        } else if (code == 2) {
            Context context = billingManager.activity;
            Toast.makeText(context, context.getString(2131886626), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPurchasesUpdated(BillingResult response, List list) {
        BillingManager billingManager = this.manager;
        // A failed update or a null list is ignored entirely, so nothing is acknowledged or shown.
        if (response.responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // purchase state 4 marks a pending purchase
                if (purchase.parsedJson.optInt("purchaseState", 1) != 4) {
                    JSONObject json = purchase.parsedJson;
                    // A purchase whose JSON lacks the acknowledged field defaults to true and is
                    // skipped.
                    if (!json.optBoolean("acknowledged", true)) {
                        // Uses the token field and falls back to purchaseToken when it is absent.
                        String token = json.optString("token", json.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams ackParams = new AcknowledgePurchaseParams(7);
                        ackParams.purchaseToken = token;
                        BillingClientImpl billingClient = billingManager.billingClient;
                        // A fresh handler on the same manager receives the answer. Its only state
                        // is that manager, so it behaves the same as this one.
                        PurchaseHandler purchaseHandler = new PurchaseHandler(billingManager);
                        // Each of the three guards below passes a ready-made failure result
                        // straight to the handler and moves on to the next purchase. One failed
                        // acknowledgement therefore does not stop the loop.
                        if (!billingClient.isReady()) {
                            BillingResult notReady = BillingResults.NOT_READY;
                            billingClient.log(BillingEvents.create(2, 3, notReady));
                            purchaseHandler.onAcknowledgePurchaseResponse(notReady);
                            continue;
                        }
                        if (TextUtils.isEmpty(ackParams.purchaseToken)) {
                            BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                            BillingResult emptyToken = BillingResults.EMPTY_TOKEN;
                            billingClient.log(BillingEvents.create(26, 3, emptyToken));
                            purchaseHandler.onAcknowledgePurchaseResponse(emptyToken);
                            continue;
                        }
                        if (!billingClient.acknowledgeSupported) {
                            BillingResult notSupported = BillingResults.NOT_SUPPORTED;
                            billingClient.log(BillingEvents.create(27, 3, notSupported));
                            purchaseHandler.onAcknowledgePurchaseResponse(notSupported);
                            continue;
                        }
                        // The acknowledge call is submitted with a 30000 ms timeout and a
                        // CallbackTask. If executeAsync returns null, the client's connection
                        // result is passed to the handler as the failure.
                        if (billingClient.executeAsync(new BillingCall(billingClient, ackParams, purchaseHandler, 3), 30000L, new CallbackTask(15, billingClient, false, purchaseHandler), billingClient.callbackHandler()) == null) {
                            BillingResult failure = billingClient.connectionResult();
                            billingClient.log(BillingEvents.create(25, 3, failure));
                            purchaseHandler.onAcknowledgePurchaseResponse(failure);
                        }
                    }
                }
            }
        }
    }
}
