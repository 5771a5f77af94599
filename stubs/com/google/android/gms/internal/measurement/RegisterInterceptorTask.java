// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import android.util.Log;

/** A task of the measurement client: registers an event interceptor with the service. */
public class RegisterInterceptorTask implements Runnable {
    public final MeasurementClient client;
    public final EventInterceptor interceptor;
    public final int kind;

    public RegisterInterceptorTask(MeasurementClient client, EventInterceptor interceptor, int kind) {
        this.client = client;
        this.interceptor = interceptor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (client.i == null) {
            return;
        }
        try {
            client.i.registerOnMeasurementEventListener(interceptor);
        } catch (Exception ex) {
            Log.w(client.a, "Failed to register event listener.", ex);
        }
    }
}
