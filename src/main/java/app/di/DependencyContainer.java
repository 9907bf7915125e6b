/*
 * Holds the objects of one activity-retained scope and builds per-activity components from it.
 * getActivityRetainedLifecycle hands out one cached lifecycle per container.
 * activityComponentBuilder ties each new FeatureFlagsProvider to the same singleton component and
 * to this container.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DependencyContainer implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final DependencyContainer self = this;
    /**
     * Singleton component shared by this container and by every activity component it builds.
     */
    public final SingletonComponentImpl appModule;
    public final Provider provider;

    public DependencyContainer(SingletonComponentImpl appModule) {
        this.appModule = appModule;
        // The HandlerFactory is wrapped once per container, so all lookups through this provider
        // go through the same DoubleCheck wrapper.
        provider = DoubleCheck.provider(new HandlerFactory());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // DoubleCheck keeps the first RetainedLifecycleImpl that HandlerFactory makes, so repeated
        // calls on one container return the same instance, while two containers get two.
        return (ActivityRetainedLifecycle) provider.get();
    }

    /** Builds the component of one activity of this retained scope. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored; returning the builder itself keeps the
                // activity(...).build() chain working.
                return this;
            }

            @Override
            public FeatureFlagsProvider build() {
                return new FeatureFlagsProvider(appModule, DependencyContainer.this);
            }
        };
    }
}
