package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; instances are equal by type and have fixed hashCode and toString.
 */
@Serializable
public final class VoucherLoginRoute {
    public static final VoucherLoginRoute INSTANCE = new VoucherLoginRoute();
    /**
     * Serializer created on first access; PUBLICATION allows concurrent builds, and the first
     * result is kept.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(21));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof VoucherLoginRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, so it agrees with equals for any two instances.
        return -955755162;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "VoucherLogin";
    }
}
