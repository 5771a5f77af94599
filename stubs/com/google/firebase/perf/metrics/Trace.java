// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry here serves.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.perf.session.PerfSession;

/**
 * A custom trace, under the short field names the app's Dispatcher reads: q its name, x its start
 * and y its end, r its counters by name, u its subtraces, t the sessions it ran in, attributes
 * its custom attributes.
 */
public class Trace {
    public final String q;
    public final Timer x = new Timer();
    public Timer y;
    public final Map<String, Counter> r = new HashMap<>();
    public final List<Trace> u = new ArrayList<>();
    public final List<PerfSession> t = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.q = name;
    }
}
