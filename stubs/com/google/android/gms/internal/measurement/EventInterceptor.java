// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

/** Wraps an app's measurement event listener for registration with the measurement service. */
public class EventInterceptor {
    public final Object listener;

    public EventInterceptor(Object listener) {
        this.listener = listener;
    }
}
