// Stand-in for the Adjust attribution SDK (see Adjust.java): one tracked event with its parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String eventToken;
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Stores any key and value, null included; the Adjust SDK ignores null or empty ones.
     */
    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    public String getEventToken() { return eventToken; }

    public Map<String, String> getPartnerParameters() { return new LinkedHashMap<>(partnerParameters); }
}
