// Stand-in for Firebase Firestore (not served here): settings are kept; the in-memory store needs no host.
package com.google.firebase.firestore;

import java.util.Objects;

public final class FirebaseFirestoreSettings {
    public static final String DEFAULT_HOST = "firestore.googleapis.com";

    private final String host;
    private final boolean sslEnabled;
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder b) {
        host = b.host;
        sslEnabled = b.sslEnabled;
        persistenceEnabled = b.persistenceEnabled;
    }

    public String getHost() { return host; }

    public boolean isSslEnabled() { return sslEnabled; }

    public boolean isPersistenceEnabled() { return persistenceEnabled; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FirebaseFirestoreSettings)) return false;
        FirebaseFirestoreSettings s = (FirebaseFirestoreSettings) o;
        return host.equals(s.host) && sslEnabled == s.sslEnabled && persistenceEnabled == s.persistenceEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, sslEnabled, persistenceEnabled);
    }

    public static final class Builder {
        private String host = DEFAULT_HOST;
        private boolean sslEnabled = true;
        private boolean persistenceEnabled = true;

        public Builder() {}

        public Builder(FirebaseFirestoreSettings settings) {
            host = settings.host;
            sslEnabled = settings.sslEnabled;
            persistenceEnabled = settings.persistenceEnabled;
        }

        /**
         * Stores a null host, where the SDK throws NullPointerException.
         */
        public Builder setHost(String host) { this.host = host; return this; }

        public String getHost() { return host; }

        public Builder setSslEnabled(boolean enabled) { this.sslEnabled = enabled; return this; }

        public boolean isSslEnabled() { return sslEnabled; }

        public Builder setPersistenceEnabled(boolean enabled) { this.persistenceEnabled = enabled; return this; }

        /**
         * Builds any combination, unlike the SDK, whose build() throws IllegalStateException when
         * SSL is off and the host is still DEFAULT_HOST.
         */
        public FirebaseFirestoreSettings build() { return new FirebaseFirestoreSettings(this); }
    }
}
