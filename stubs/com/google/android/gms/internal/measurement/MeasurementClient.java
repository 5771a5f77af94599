// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement SDK's client, with the short member names the app's Dispatcher uses: a is its
 * log tag, e the registered (listener, interceptor) pairs, i the measurement service (null while
 * none is bound, which is always here), f(task) runs a task.
 */
public class MeasurementClient {
    public final String a = "FA";
    public final List<Object> e = new ArrayList<>();
    public Service i;

    public void f(RegisterInterceptorTask task) {
        task.run();
    }

    /** The measurement service's registration call. */
    public interface Service {
        void registerOnMeasurementEventListener(EventInterceptor interceptor) throws RemoteException;
    }
}
