// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase, kept as the billing library keeps it: its JSON, in field parsedJson (which the
 * app's PurchaseHandler reads). In the JSON, purchaseState 4 marks a pending purchase.
 *
 * The stand-in's client never makes one; only a test builds one and hands it to
 * BillingClient.addTestPurchase.
 */
public class Purchase {
    public final JSONObject parsedJson;

    /** A purchased, not yet acknowledged purchase of one product. For tests. */
    public Purchase(String productId, String purchaseToken) {
        // This constructor builds the JSON itself from a product id and token, with no signature,
        // unlike the library's Purchase, which is built from the purchase's JSON text and its
        // signature.
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseToken", purchaseToken);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
            this.parsedJson = json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = parsedJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (parsedJson.has("productId")) {
            products.add(parsedJson.optString("productId"));
        }
        return products;
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + parsedJson;
    }
}
