package app.navigation.routes2;

import app.navigation.graph.RouteProvider;
import kotlinx.serialization.KSerializer;
import lang.Lazy;
import lang.LazyThreadSafetyMode;
import serialization.Serializable;
import support.Lazies;

/**
 * Argument-free singleton route; instances are equal by type and share fixed hashCode and
 * toString.
 */
@Serializable
public final class InformationRoute {
    public static final InformationRoute INSTANCE = new InformationRoute();
    /**
     * Lazily built serializer; PUBLICATION mode tolerates parallel first calls, keeping the first
     * stored result.
     */
    public static final Lazy serializerDelegate = Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(26));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof InformationRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, so all instances agree with equals.
        return -1777749031;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Information";
    }
}
