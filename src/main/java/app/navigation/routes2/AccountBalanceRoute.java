package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; any two instances are equal, and hashCode and toString are
 * constants.
 */
@Serializable
public final class AccountBalanceRoute {
    public static final AccountBalanceRoute INSTANCE = new AccountBalanceRoute();
    /**
     * Serializer created on first use; PUBLICATION permits concurrent initialization, but only the
     * first result is published.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(17));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof AccountBalanceRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Constant hash that stays consistent with the type-only equals.
        return 645083450;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "AccountBalance";
    }
}
