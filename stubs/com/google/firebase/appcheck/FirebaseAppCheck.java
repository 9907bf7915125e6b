// Stand-in for Firebase App Check (attestation service, not served here): keeps the installed
// provider factory and the auto-refresh flag; tokens are made on this device, valid for an hour.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;

    private AppCheckProviderFactory factory;
    private boolean autoRefresh;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    /**
     * Ignores app and returns the one shared instance; the library keeps a separate instance for
     * each FirebaseApp.
     */
    public static FirebaseAppCheck getInstance(FirebaseApp app) {
        return getInstance();
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory, boolean isTokenAutoRefreshEnabled) {
        this.factory = factory;
        this.autoRefresh = isTokenAutoRefreshEnabled;
    }

    public AppCheckProviderFactory getInstalledProviderFactory() {
        return factory;
    }

    public void setTokenAutoRefreshEnabled(boolean enabled) {
        this.autoRefresh = enabled;
    }

    public boolean isTokenAutoRefreshEnabled() {
        return autoRefresh;
    }

    private AppCheckToken token;

    /** The current token, or a new one when it expired or [forceRefresh] asks for it. */
    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        // The installed factory is never asked here; the library gets each token from the provider
        // that factory makes.
        if (forceRefresh || token == null || token.getExpireTimeMillis() <= now) {
            String value = UUID.randomUUID().toString();
            long expires = now + 3_600_000L;
            token = new AppCheckToken() {
                @Override public String getToken() { return value; }
                @Override public long getExpireTimeMillis() { return expires; }
            };
        }
        return Tasks.forResult(token);
    }
}
