// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package h0;

import config.ClientOptions;

/** The billing client's options under the short name the app's MyApp uses; see config.ClientOptions. */
public class b extends ClientOptions {
    public b(int value) {
        super(value);
    }
}
