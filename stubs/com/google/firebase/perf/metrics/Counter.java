// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry here serves.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

/** A named counter of a trace. */
public class Counter {
    public final String name;
    public final AtomicLong count = new AtomicLong(0);

    public Counter(String name) {
        this.name = name;
    }
}
