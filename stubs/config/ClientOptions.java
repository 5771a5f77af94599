// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package config;

/**
 * The options a billing client is built with (the app passes 3). Also known as
 * params.ConnectionOptions and h0.b, which are these options.
 */
public class ClientOptions {
    public final int value;

    public ClientOptions(int value) {
        this.value = value;
    }
}
