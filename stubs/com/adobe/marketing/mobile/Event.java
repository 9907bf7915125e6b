// Stand-in for Adobe Experience Platform Mobile SDK (not served here): an SDK event.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final String[] mask;
    private final Map<String, Object> data;
    private final String uniqueIdentifier = UUID.randomUUID().toString();
    private final long timestamp = System.currentTimeMillis();

    private Event(String name, String type, String source, String[] mask, Map<String, Object> data) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.mask = mask;
        this.data = data;
    }

    public String getName() { return name; }

    public String getType() { return type; }

    public String getSource() { return source; }

    public String[] getMask() { return mask; }

    public Map<String, Object> getEventData() { return data == null ? null : new HashMap<>(data); }

    public String getUniqueIdentifier() { return uniqueIdentifier; }

    public long getTimestamp() { return timestamp; }

    public static class Builder {
        private final String name;
        private final String type;
        private final String source;
        private final String[] mask;
        private Map<String, Object> data;

        public Builder(String name, String type, String source) {
            this(name, type, source, null);
        }

        public Builder(String name, String type, String source, String[] mask) {
            this.name = name;
            this.type = type;
            this.source = source;
            this.mask = mask;
        }

        public Builder setEventData(Map<String, Object> data) {
            // Copies only the top-level map; the Adobe SDK clones event data deeply.
            this.data = data == null ? null : new HashMap<>(data);
            return this;
        }

        /**
         * May be called again, each time giving an event with a new id and time; the Adobe SDK
         * builder throws on a second build.
         */
        public Event build() {
            return new Event(name, type, source, mask, data);
        }
    }
}
