// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
package params;

/** Parameters of one billing call: kind says which (7: acknowledge), value holds them (the purchase token). */
public class GenericParams {
    public final int kind;
    public Object value;

    public GenericParams(int kind) {
        this.kind = kind;
    }
}
