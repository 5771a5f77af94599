package app.ads.binder;

/**
 * Abstract local app-open ad stub whose Binder is attached with a null descriptor.
 */
public abstract class AppOpenAdStub extends BinderStub implements AppOpenAdMarker {
    public static final int DEFAULT;

    static
    {
        DEFAULT = 0;
    }

    protected AppOpenAdStub() {
        super(null);
    }
}
