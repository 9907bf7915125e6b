// Stand-in for Firebase Remote Config (not served here): values come from defaults, first from
// remote_config_defaults.json beside this file, then from setDefaultsAsync, which stands for the
// backend changing them; fetch finds nothing newer, activate makes the defaults active. Update
// listeners hear, as over the real-time connection, the keys whose values setDefaultsAsync changed
// from the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config_defaults.json")) {
            if (in != null) {
                JsonObject json = (JsonObject) Json.Default.parseToJsonElement(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    defaults.put(e.getKey(), ((JsonPrimitive) e.getValue()).getContent());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The app is ignored and one instance is shared, whereas Firebase keeps one per app.
     */
    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return getInstance();
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        HashSet<String> changed = new HashSet<>();
        synchronized (this) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                String value = String.valueOf(e.getValue());
                // Keys missing from values keep their earlier defaults, whereas Firebase's
                // setDefaultsAsync replaces the whole default set.
                defaults.put(e.getKey(), value);
                if (!value.equals(active.get(e.getKey()))) changed.add(e.getKey());
            }
        }
        if (!changed.isEmpty()) {
            ConfigUpdate update = () -> changed;
            for (ConfigUpdateListener l : listeners) l.onUpdate(update);
        }
        return Tasks.forResult(null);
    }

    /**
     * Loads nothing and succeeds, whereas Firebase reads the defaults from the given XML resource.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Makes the defaults the active values; true when a value changed. */
    public Task<Boolean> activate() {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            for (Map.Entry<String, String> e : defaults.entrySet()) {
                if (!e.getValue().equals(active.get(e.getKey()))) changed.add(e.getKey());
            }
            active.clear();
            active.putAll(defaults);
        }
        return Tasks.forResult(!changed.isEmpty());
    }

    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        // Active values report the remote source even though here they are copied defaults,
        // whereas Firebase gives that source only to fetched values.
        if (active.containsKey(key)) return new FirebaseRemoteConfigValue(active.get(key), VALUE_SOURCE_REMOTE);
        if (defaults.containsKey(key)) return new FirebaseRemoteConfigValue(defaults.get(key), VALUE_SOURCE_DEFAULT);
        return new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public String getString(String key) { return getValue(key).asString(); }

    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }

    public long getLong(String key) { return getValue(key).asLong(); }

    public double getDouble(String key) { return getValue(key).asDouble(); }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        for (String k : keys) all.put(k, getValue(k));
        return all;
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        for (String k : getAll().keySet()) if (k.startsWith(prefix)) keys.add(k);
        return keys;
    }
}
