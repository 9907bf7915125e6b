// Stand-in for Firebase App Check (attestation service, not served here): keeps the installed
// provider factory and the auto-refresh flag; no token is ever requested.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;

    private AppCheckProviderFactory factory;
    private boolean autoRefresh;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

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
}
