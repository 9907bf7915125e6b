// Stand-in for Firebase Analytics (analytics service, not served here): keeps what the app logs
// in memory and writes it to the log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_CONTENT = "select_content";
        public static final String SHARE = "share";
        public static final String LOGIN = "login";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String METHOD = "method";
    }

    private static FirebaseAnalytics instance;

    private final List<Bundle> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = new HashMap<>();
    private boolean enabled = true;
    private String userId;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Event names go unchecked here, while Firebase Analytics drops names over 40 characters
        // or with reserved prefixes.
        if (!enabled) return;
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_name", name);
        events.add(event);
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** What was logged in this run, each with its name under "_name". */
    public List<Bundle> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public void setUserProperty(String name, String value) { userProperties.put(name, value); }

    public void setUserId(String id) { userId = id; }

    public void setAnalyticsCollectionEnabled(boolean enabled) { this.enabled = enabled; }

    /**
     * Ignored here, while Firebase Analytics adds these parameters to every later event.
     */
    public void setDefaultEventParameters(Bundle parameters) {}

    /**
     * Ignored here, while Firebase Analytics keeps the consent and limits collection by it.
     */
    public void setConsent(Map<ConsentType, ConsentStatus> consent) {}

    public void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
    }
}
