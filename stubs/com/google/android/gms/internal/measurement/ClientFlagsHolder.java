// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Supplies the one ClientFlagsImpl. */
public class ClientFlagsHolder {
    private static final ClientFlagsImpl INSTANCE = new ClientFlagsImpl();
    public static final Supplier<ClientFlagsImpl> supplier = () -> INSTANCE;
}
