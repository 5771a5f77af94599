package app.billing;

import params.GenericParams;

import playbilling.BillingConnection;
import playbilling.BillingEvents;
import playbilling.BillingResults;
import playbilling.PurchaseListener;

import result.BillingResponse;

import task.CallbackTask;

import work.BillingCall;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseHandler implements PurchaseListener {
    public final BillingManager manager;

    public PurchaseHandler(BillingManager billingManager) {
        this.manager = billingManager;
    }

    public void handleBillingResult(BillingResponse response) {
        BillingManager billingManager = this.manager;
        int code = response.responseCode;
        if (code == 0) {
            AppPreferences preferences = billingManager.preferences;
            preferences.getEditor().putBoolean(preferences.getPurchasedKey(), true).apply();
            LottieAnimationView animationView = billingManager.animationView;
            if (animationView != null) {
                animationView.setVisibility(8);
            }
        } else if (code == 7) {
            AppPreferences preferences = billingManager.preferences;
            preferences.getEditor().putBoolean(preferences.getPurchasedKey(), true).apply();
            LottieAnimationView animationView = billingManager.animationView;
            if (animationView != null) {
                animationView.setVisibility(8);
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

    public void handlePurchases(BillingResponse response, List list) {
        BillingManager billingManager = this.manager;
        if (response.responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // purchase state 4 marks a pending purchase
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    JSONObject json = purchase.c;
                    if (!json.optBoolean("acknowledged", true)) {
                        String token = json.optString("token", json.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        GenericParams ackParams = new GenericParams(7);
                        ackParams.value = token;
                        BillingConnection billingClient = billingManager.billingClient;
                        PurchaseHandler purchaseHandler = new PurchaseHandler(billingManager);
                        if (!billingClient.isReady()) {
                            BillingResponse notReady = BillingResults.NOT_READY;
                            billingClient.log(BillingEvents.create(2, 3, notReady));
                            purchaseHandler.handleBillingResult(notReady);
                            continue;
                        }
                        if (TextUtils.isEmpty((String) ackParams.value)) {
                            p_2.e("BillingClient", "Please provide a valid purchase token.");
                            BillingResponse emptyToken = BillingResults.EMPTY_TOKEN;
                            billingClient.log(BillingEvents.create(26, 3, emptyToken));
                            purchaseHandler.handleBillingResult(emptyToken);
                            continue;
                        }
                        if (!billingClient.acknowledgeSupported) {
                            BillingResponse notSupported = BillingResults.NOT_SUPPORTED;
                            billingClient.log(BillingEvents.create(27, 3, notSupported));
                            purchaseHandler.handleBillingResult(notSupported);
                            continue;
                        }
                        if (billingClient.executeAsync(new BillingCall(billingClient, ackParams, purchaseHandler, 3), 30000L, new CallbackTask(15, billingClient, false, purchaseHandler), billingClient.callbackHandler()) == null) {
                            BillingResponse failure = billingClient.connectionResult();
                            billingClient.log(BillingEvents.create(25, 3, failure));
                            purchaseHandler.handleBillingResult(failure);
                        }
                    }
                }
            }
        }
    }
}
