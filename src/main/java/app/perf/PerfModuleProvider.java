/*
 * Builds a PerfComponents object from seven lazily supplied dependencies. Each get call reads
 * every delegate once, casts each value to the type PerfComponents expects and passes them in a
 * fixed order. The field names do not match the types they yield, so the casts, not the names,
 * decide what each slot holds.
 */
package app.perf;

import inject.Provider;
import lazyinit.LazyDelegate;
import session.SessionState;
import app.callback.ImageRef;
import app.providers.DependencySupplier;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import collector.CollectorType;
import perfsession.SessionManagerHolder;

public final class PerfModuleProvider implements Provider
{
    public final LazyDelegate configProvider;
    public final LazyDelegate traceProvider;
    public final LazyDelegate metadataProvider;
    public final LazyDelegate memoryProvider;
    public final LazyDelegate remoteConfigProvider;
    public final LazyDelegate networkProvider;
    public final LazyDelegate sessionProvider;

    public PerfModuleProvider(
            DependencySupplier configProvider,
            DependencySupplier traceProvider,
            DependencySupplier metadataProvider,
            DependencySupplier memoryProvider,
            DependencySupplier remoteConfigProvider,
            DependencySupplier networkProvider,
            DependencySupplier sessionProvider)
    {
        // The suppliers are only stored here; get is where they are first asked for values.
        this.configProvider = configProvider;
        this.traceProvider = traceProvider;
        this.metadataProvider = metadataProvider;
        this.memoryProvider = memoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get()
    {
        // If a delegate returns an object of the wrong type, the cast throws ClassCastException
        // here, before any component is built.
        SessionState sessionState = (SessionState) configProvider.get();
        ImageRef traceImageRef = (ImageRef) traceProvider.get();
        CollectorType collectorType = (CollectorType) metadataProvider.get();
        ImageRef memoryImageRef = (ImageRef) memoryProvider.get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) remoteConfigProvider.get();
        SessionManagerHolder sessionManagerHolder = (SessionManagerHolder) networkProvider.get();
        SessionManager sessionManager = (SessionManager) sessionProvider.get();

        // The argument order must match the PerfComponents constructor. Swapping the two ImageRef
        // values would still compile but give each slot the other's source.
        return new PerfComponents(
                sessionState,
                traceImageRef,
                collectorType,
                memoryImageRef,
                remoteConfigManager,
                sessionManagerHolder,
                sessionManager
        );
    }
}
