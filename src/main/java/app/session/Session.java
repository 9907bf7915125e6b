/*
 * Session contract that combines o_2, Closeable and s_2. Its close method is annotated to run on
 * the lifecycle ON_DESTROY event.
 */
package app.session;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.s_2;

import com.google.android.gms.common.api.o_2;

import java.io.Closeable;

public interface Session extends o_2, Closeable, s_2 {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void close();
}
