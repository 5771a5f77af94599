// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

/** Wraps an app's measurement event listener for registration with the measurement service. */
public class f0_2 {
    public final Object listener;

    public f0_2(Object listener) {
        this.listener = listener;
    }
}
