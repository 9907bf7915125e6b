package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class HandlerFactory implements Provider {
    @Override
    public final Object get() {
        // Each get call returns a new RetainedLifecycleImpl instance.
        return new RetainedLifecycleImpl();
    }
}
