// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Supplies the one SdkFlagsImpl. */
public class SdkFlagsHolder {
    private static final SdkFlagsImpl INSTANCE = new SdkFlagsImpl();
    public static final Supplier<SdkFlagsImpl> supplier = () -> INSTANCE;
}
