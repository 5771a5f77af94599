// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package params;

import config.ClientOptions;

/** The billing client's options under the name the app's PremiumDialog uses; see config.ClientOptions. */
public class ConnectionOptions extends ClientOptions {
    public ConnectionOptions(int value) {
        super(value);
    }
}
