// Stand-in for Firebase Performance Monitoring (firebase-perf), which no registry here serves.
package com.google.firebase.perf.metrics;

/**
 * The app start trace. o is its session listener, under the short name the app's TaskRunnable
 * uses; it keeps the last session it was told about.
 */
public class AppStartTrace {
    public final SessionListener o = new SessionListener();

    public static class SessionListener {
        public Object session;
        public Object processState;

        public void updateSession(Object session, Object processState) {
            this.session = session;
            this.processState = processState;
        }
    }
}
