// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry here serves.
package com.google.firebase.perf.util;

/**
 * A point in time as the perf SDK keeps it, under the short member names the app's
 * Dispatcher reads: n is the wall-clock start in microseconds, b(end) the micros up to end.
 */
public class Timer {
    public long n;
    public long elapsedMicros;

    public Timer() {
        this.n = System.currentTimeMillis() * 1000L;
        this.elapsedMicros = System.nanoTime() / 1000L;
    }

    public long b(Timer end) {
        return end.elapsedMicros - this.elapsedMicros;
    }
}
