package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; equal by type, constant hashCode and string.
 */
@Serializable
public final class EntitlementRoute {
    public static final EntitlementRoute INSTANCE = new EntitlementRoute();
    /**
     * Serializer built on first request; PUBLICATION lets threads race, keeping the first stored
     * value.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(19));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof EntitlementRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, in line with every instance being equal.
        return 1446696898;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Entitlement";
    }
}
