// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package config;

/**
 * The options the app builds its com.android.billingclient.api.BillingClientImpl with (it passes
 * 3; inlined from BillingClient.Builder, whose public name for them the app's code does not show).
 */
public class ClientOptions {
    public final int value;

    public ClientOptions(int value) {
        this.value = value;
    }
}
