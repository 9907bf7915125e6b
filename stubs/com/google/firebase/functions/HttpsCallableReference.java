// Stand-in for Firebase Cloud Functions (not served here): one named callable.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.TimeUnit;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(Callables.INSTANCE.call(name, data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void setTimeout(long timeout, TimeUnit units) {}

    /**
     * Returns this and ignores the timeout, whereas Firebase returns a new reference that carries
     * it.
     */
    public HttpsCallableReference withTimeout(long timeout, TimeUnit units) {
        return this;
    }
}
