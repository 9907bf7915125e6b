// Stand-in for Firebase Cloud Functions (not served here): callables answered in process by
// Callables, from the Firestore stand-in's data.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    FirebaseFunctions() {}

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    /**
     * The region is ignored and one instance is shared, whereas Firebase keeps one per app and
     * region.
     */
    public static FirebaseFunctions getInstance(String regionOrCustomDomain) {
        return getInstance();
    }

    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static FirebaseFunctions getInstance(FirebaseApp app, String regionOrCustomDomain) {
        return getInstance();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    public void useEmulator(String host, int port) {}
}
