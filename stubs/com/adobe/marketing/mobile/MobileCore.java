// Stand-in for Adobe Experience Platform Mobile SDK core (analytics service, not served here):
// keeps the configuration and the events dispatched in this run; nothing is sent.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object> configuration = new HashMap<>();
    private static final List<Class<? extends Extension>> extensions = new ArrayList<>();
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;

    private MobileCore() {}

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static LoggingMode getLogLevel() {
        return logLevel;
    }

    public static void dispatchEvent(Event event) {
        events.add(event);
        if (event.getEventData() != null && "com.adobe.eventType.configuration".equals(event.getType())) {
            synchronized (configuration) {
                configuration.putAll(event.getEventData());
            }
        }
        Log.d("MobileCore", "event " + event.getName() + " " + event.getEventData());
    }

    /** The events dispatched in this run. */
    public static List<Event> getDispatchedEvents() {
        return new ArrayList<>(events);
    }

    public static void registerExtensions(List<Class<? extends Extension>> list, AdobeCallback<?> completion) {
        synchronized (extensions) {
            // Keeps the classes without creating them and calls back at once; the Adobe SDK
            // instantiates and registers each extension before the completion runs.
            extensions.addAll(list);
        }
        if (completion != null) completion.call(null);
    }

    /**
     * Only records the id; the Adobe SDK also downloads the configuration published for it.
     */
    public static void configureWithAppID(String appId) {
        updateConfiguration(Collections.singletonMap("config.appId", appId));
    }

    public static void updateConfiguration(Map<String, Object> config) {
        synchronized (configuration) {
            // Held in memory for this run only, whereas the Adobe SDK keeps programmatic
            // configuration across launches.
            configuration.putAll(config);
        }
    }

    public static Map<String, Object> getConfiguration() {
        synchronized (configuration) {
            return new HashMap<>(configuration);
        }
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        updateConfiguration(Collections.singletonMap("global.privacy", status.getValue()));
    }

    public static void getPrivacyStatus(AdobeCallback<MobilePrivacyStatus> callback) {
        Object value = getConfiguration().get("global.privacy");
        callback.call(MobilePrivacyStatus.fromString(value == null ? null : value.toString()));
    }
}
