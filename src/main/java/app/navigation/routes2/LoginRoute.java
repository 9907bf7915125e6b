package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; equal by type, with constant hashCode and toString.
 */
@Serializable
public final class LoginRoute {
    public static final LoginRoute INSTANCE = new LoginRoute();
    /**
     * Serializer built lazily; PUBLICATION may build more than one, but all callers see the first
     * stored.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(20));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof LoginRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, matching the type-only equality.
        return -1592906306;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Login";
    }
}
