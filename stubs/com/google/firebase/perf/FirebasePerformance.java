// Stand-in for Firebase Performance Monitoring (not served here): traces measure locally, nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean enabled = true;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public static Trace startTrace(String name) {
        Trace trace = getInstance().newTrace(name);
        trace.start();
        return trace;
    }

    public Trace newTrace(String name) { return new Trace(name); }

    public boolean isPerformanceCollectionEnabled() { return enabled; }

    /**
     * Held in memory only and traces ignore it, whereas Firebase keeps it across restarts.
     */
    public void setPerformanceCollectionEnabled(boolean enabled) { this.enabled = enabled; }
}
