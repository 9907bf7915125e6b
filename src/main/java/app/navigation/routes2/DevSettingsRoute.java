/*
 * A serializable singleton route for developer settings. All DevSettingsRoute objects are equal,
 * share one fixed hash and one printed name, and serializer returns a single lazily created
 * ObjectSerializer that always produces INSTANCE.
 */
package app.navigation.routes2;

import java.lang.annotation.Annotation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class DevSettingsRoute {
    public static final DevSettingsRoute INSTANCE = new DevSettingsRoute();
    /**
     * Created on first access; under PUBLICATION, threads that race may each build one, but every
     * caller receives the first published serializer.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.More.DevSettings", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof DevSettingsRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1542127109;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "DevSettings";
    }
}
