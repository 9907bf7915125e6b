// Stand-in for Firebase Remote Config (not served here): stops an update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
