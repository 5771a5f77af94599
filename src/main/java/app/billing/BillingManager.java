/*
 * Creates a billing client whose purchase updates go to this manager's PurchaseHandler, then
 * starts its connection. BillingSetupListener handles the end of setup by querying one
 * subscription, and SkuDetailsResponder then launches the purchase flow for it. Those callbacks
 * later read the context, activity and preferences stored here, so an initialize method must run
 * before any billing callback fires.
 */
package app.billing;

import config.ClientOptions;

import com.android.billingclient.api.BillingClientImpl;

import android.app.Activity;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

public final class BillingManager {
    public Activity activity;
    public LottieAnimationView animationView;
    public Context context;
    public BillingClientImpl billingClient;
    public AppPreferences preferences;
    /**
     * Created along with the manager and passed to every client it builds, so the null checks
     * below can never fail.
     */
    public final PurchaseHandler purchaseHandler = new PurchaseHandler(this);

    public final void initialize(Context context, Activity activity) {
        this.animationView = null;
        this.activity = activity;
        this.context = context;
        this.preferences = new AppPreferences(context);
        ClientOptions options = new ClientOptions(3);
        PurchaseHandler handler = this.purchaseHandler;
        if (handler != null) {
            this.billingClient = new BillingClientImpl(options, context, handler);
            BillingClientImpl client = this.billingClient;
            // Variant 0 makes the setup listener query the subscription in its first branch.
            client.startConnection(new BillingSetupListener(this, 0));
        } else {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
    }

    public final void initializeChecked(Context context, Activity activity) {
        this.animationView = null;
        this.activity = activity;
        this.context = context;
        this.preferences = new AppPreferences(activity);
        ClientOptions options = new ClientOptions(3);
        // Unlike initialize, this rejects a null context, but only after the fields have been
        // assigned. Variant 2 reaches the setup listener's default branch.
        if (context != null) {
            PurchaseHandler handler = this.purchaseHandler;
            if (handler != null) {
                this.billingClient = new BillingClientImpl(options, context, handler);
                BillingClientImpl client = this.billingClient;
                client.startConnection(new BillingSetupListener(this, 2));
            } else {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }
}
