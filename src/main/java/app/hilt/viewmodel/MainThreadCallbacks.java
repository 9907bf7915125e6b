/*
 * Holds a set of callbacks and, on notify, enforces that the caller is on the main looper's
 * thread.
 */
package app.hilt.viewmodel;

import android.os.Looper;

import d.j_2;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadCallbacks {
    public final HashSet callbacks = new HashSet<>();

    public final void notifyCallbacks() {
        // The main thread is looked up once and cached
        if (J6.c_2.a_3 == null) {
            J6.c_2.a_3 = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != J6.c_2.a_3) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.callbacks.iterator();
        if (it.hasNext()) {
            j_2.l(it.next());
            throw null;
        }
    }
}
