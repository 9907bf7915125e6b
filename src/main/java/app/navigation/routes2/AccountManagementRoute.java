package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; any AccountManagementRoute equals any other, with fixed hashCode
 * and toString.
 */
@Serializable
public final class AccountManagementRoute {
    public static final AccountManagementRoute INSTANCE = new AccountManagementRoute();
    /**
     * Serializer made lazily on first call; PUBLICATION allows concurrent builds, but only the
     * first result is kept.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(24));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof AccountManagementRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Fixed value that stays consistent with the type-only equals.
        return 1586336573;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "AccountManagement";
    }
}
