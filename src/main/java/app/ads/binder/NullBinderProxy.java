package app.ads.binder;

/**
 * Proxy base built with a null binder, null descriptor and kind 0.
 */
public abstract class NullBinderProxy extends AbstractBinderProxy {
    protected NullBinderProxy() {
        super(null, null,0);
    }
}
