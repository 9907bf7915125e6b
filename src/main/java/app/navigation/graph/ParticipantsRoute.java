/*
 * A singleton navigation route. Every instance equals every other, uses a constant hash and prints
 * as "Participants". Its serializer is built by RouteProvider case 1.
 */
package app.navigation.graph;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import kotlinx.serialization.KSerializer;

@Serializable2
public final class ParticipantsRoute {

    public static final ParticipantsRoute INSTANCE = new ParticipantsRoute();

    /**
     * RouteProvider(1) builds a ListCombiner from this route's serial name and INSTANCE, and
     * serializer() later casts that ListCombiner to KSerializer.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new RouteProvider(1));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParticipantsRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -1797148301;
    }

    public String toString() {
        return "Participants";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
