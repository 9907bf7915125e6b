package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; equality by type, with constant hashCode and string.
 */
@Serializable
public final class SettingsRoute {
    public static final SettingsRoute INSTANCE = new SettingsRoute();
    /**
     * Serializer built on first use; PUBLICATION lets threads race, but the first stored value is
     * kept.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(27));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SettingsRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, matching the type-only equality.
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
