// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Supplies the one ConfigFlagsImpl. */
public class ConfigFlagsHolder {
    private static final ConfigFlagsImpl INSTANCE = new ConfigFlagsImpl();
    public static final Supplier<ConfigFlagsImpl> supplier = () -> INSTANCE;
}
