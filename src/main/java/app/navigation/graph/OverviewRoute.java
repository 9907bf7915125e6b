/*
 * A singleton navigation route. Every instance equals every other, uses a constant hash and prints
 * as "Overview". Its serializer is built by RouteProvider case 0.
 */
package app.navigation.graph;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import kotlinx.serialization.KSerializer;

@Serializable2
public final class OverviewRoute {

    public static final OverviewRoute INSTANCE = new OverviewRoute();

    /**
     * RouteProvider(0) builds a ListCombiner from this route's serial name and INSTANCE, and
     * serializer() then casts that ListCombiner to KSerializer.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new RouteProvider(0));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OverviewRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -265385780;
    }

    public String toString() {
        return "Overview";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
