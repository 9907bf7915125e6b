/*
 * Gathers the entry point and component interfaces of the initializers it imports (auth, consent,
 * logging, analytics and others), the session component and the Tag marker into one abstract type.
 * It declares no members of its own, so every accessor it exposes comes from those interfaces, and
 * a concrete subclass has to supply all of them.
 */
package app.di;

import app.session.SessionComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import de.tellanex.app.initializer.AppInitializer;
import de.tellanex.app.initializer.FirebaseAppCheckInitializer;
import de.tellanex.app.initializer.LeakCanaryInitializer;
import de.tellanex.core.auth.initializer.AuthInitializer;
import de.tellanex.core.data.consent.android.UsercentricsInitializer;
import de.tellanex.core.data.logging.android.LoggingInitializer;
import de.tellanex.core.tracker.AnalyticsInitializer;
import de.tellanex.core.tracker.framework.adjust.AdjustInitializer;
import de.tellanex.core.tracker.framework.adobe.AdobeInitializer;

/**
 * Stays abstract, so it cannot be instantiated directly.
 */
public abstract class AppInitializers implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        Tag,
        AppInitializer.AppInitializerComponent,
        FirebaseAppCheckInitializer.FirebaseAppCheckComponent,
        LeakCanaryInitializer.LeakCanaryComponent,
        AuthInitializer.AuthEntryPoint,
        UsercentricsInitializer.UsercentricsService,
        LoggingInitializer.LoggingComponent,
        AnalyticsInitializer.AnalyticsEntryPoint,
        AdjustInitializer.AdjustEntryPoint,
        AdobeInitializer.AdobeEntryPoint,
        SessionComponent {
}
