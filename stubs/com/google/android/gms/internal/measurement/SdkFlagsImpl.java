// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** A set of measurement flags, each at its default value (false, null or 0). */
public class SdkFlagsImpl {
    public static final Supplier<Object> exitExcel = () -> false;
    public static final Supplier<Object> alarmsEnableFirst = () -> false;
}
