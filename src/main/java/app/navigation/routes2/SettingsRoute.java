/*
 * A serializable singleton route for the settings screen. Any two SettingsRoute objects are equal,
 * share one constant hash and one printed name, and serializer returns a single lazily made
 * ObjectSerializer bound to INSTANCE.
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
public final class SettingsRoute {
    public static final SettingsRoute INSTANCE = new SettingsRoute();
    /**
     * Created on first call; PUBLICATION lets racing threads each build one, but all callers get
     * the first published serializer.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.More.Settings", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SettingsRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -970537834;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
