// Stand-in for the Adjust attribution SDK (attribution service; adjust-android 5.0.1 is served but
// its required adjust-android-signature is not, so it cannot be put on the class path): keeps the
// configuration, whether the app is in front, and the events tracked in this run; nothing is sent.
package com.adjust.sdk;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static boolean enabled = true;
    private static final List<AdjustEvent> events = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static boolean isResumed() {
        return resumed;
    }

    /** Switched off, the SDK tracks nothing. */
    public static void setEnabled(boolean isEnabled) {
        // Kept in memory only, so each run starts enabled; the Adjust SDK remembers this switch
        // across app launches.
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Events count only once the SDK was started, as with the real one. */
    public static void trackEvent(AdjustEvent event) {
        if (config == null || !enabled) return;
        events.add(event);
        Log.d("Adjust", "event " + event.getEventToken() + " " + event.getPartnerParameters());
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
