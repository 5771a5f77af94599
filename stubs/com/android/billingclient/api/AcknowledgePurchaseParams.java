// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

/**
 * The parameters of an acknowledge call, as the app's PurchaseHandler builds them (it inlines
 * AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()): kind 7, and the token.
 */
public class AcknowledgePurchaseParams {
    public final int kind;
    public String purchaseToken;

    public AcknowledgePurchaseParams(int kind) {
        this.kind = kind;
    }
}
