/*
 * Supplies one of several objects through a single Provider type, with the object picked by an
 * index fixed at construction. Cases 0, 4 and 5 fetch an instance through a static getInstance()
 * and ignore the delegate. Cases 1, 2, 3 and 6 read one field of a ServiceContainer passed as the
 * delegate, and every other index hands the call on to a LazyDelegate. Each of the seven numbered
 * branches passes its value to ComparatorUtils.checkNotNull before returning it.
 */
package app.providers;

import inject.Provider;

import platform.SessionState;

import app.callback.ImageRef;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import collector.CollectorComponent;

import container.ServiceContainer;

import sessions.SessionManagerHolder;

import checks.ComparatorUtils;

import lazy.LazyDelegate;

public final class DependencySupplier implements Provider {
    public final int caseIndex;
    /**
     * Its required type depends on caseIndex: a ServiceContainer for 1, 2, 3 and 6, and a
     * LazyDelegate for any index outside 0 to 6. For 0, 4 and 5 it is never read.
     */
    public final Object delegate;

    public DependencySupplier(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                SessionManagerHolder holder = SessionManagerHolder.getInstance();
                ComparatorUtils.checkNotNull(holder);
                return holder;
            case 1:
                // The cast throws ClassCastException if this supplier was built with a delegate
                // that is not a ServiceContainer.
                SessionState sessionState = (SessionState) ((ServiceContainer) this.delegate).sessionState;
                ComparatorUtils.checkNotNull(sessionState);
                return sessionState;
            case 2:
                CollectorComponent collectorType = (CollectorComponent) ((ServiceContainer) this.delegate).collectorType;
                ComparatorUtils.checkNotNull(collectorType);
                return collectorType;
            case 3:
                ImageRef imageRef = (ImageRef) ((ServiceContainer) this.delegate).imageRef;
                ComparatorUtils.checkNotNull(imageRef);
                return imageRef;
            case 4:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                ComparatorUtils.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                SessionManager sessionManager = SessionManager.getInstance();
                ComparatorUtils.checkNotNull(sessionManager);
                return sessionManager;
            case 6:
                ImageRef secondaryImageRef = (ImageRef) ((ServiceContainer) this.delegate).secondaryImageRef;
                ComparatorUtils.checkNotNull(secondaryImageRef);
                return secondaryImageRef;
            default:
                // Reached for every index outside 0 to 6, negative ones included, so an
                // out-of-range index is not rejected here.
                return ((LazyDelegate) this.delegate).get();
        }
    }
}
