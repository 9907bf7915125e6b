// Stand-in for Firebase Performance Monitoring (not served here): a named trace with its attributes and metrics.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos;
    private long durationNanos = -1;

    public Trace(String name) { this.name = name; }

    public String getName() { return name; }

    public void start() { startNanos = System.nanoTime(); }

    /**
     * A stop without a start still sets a duration, whereas Firebase ignores it.
     */
    public void stop() { durationNanos = System.nanoTime() - startNanos; }

    public long getDurationNanos() { return durationNanos; }

    /**
     * No limits are checked, whereas Firebase drops attributes past five or over its length
     * limits.
     */
    public void putAttribute(String attribute, String value) { attributes.put(attribute, value); }

    public String getAttribute(String attribute) { return attributes.get(attribute); }

    public void removeAttribute(String attribute) { attributes.remove(attribute); }

    public Map<String, String> getAttributes() { return new HashMap<>(attributes); }

    public void putMetric(String metric, long value) { metrics.put(metric, value); }

    public void incrementMetric(String metric, long by) { metrics.merge(metric, by, Long::sum); }

    public long getLongMetric(String metric) { return metrics.getOrDefault(metric, 0L); }
}
