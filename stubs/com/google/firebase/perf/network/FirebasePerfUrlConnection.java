// Stand-in for Firebase Performance Monitoring (not served here): connections are left as they are.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
