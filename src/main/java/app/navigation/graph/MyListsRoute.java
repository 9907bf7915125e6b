/*
 * A singleton navigation route. Every instance equals every other, hashes to one constant and
 * prints as "MyLists". Its serializer comes from serializerLazy, which wraps a
 * DefaultValueProvider.
 */
package app.navigation.graph;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

@Serializable2
public final class MyListsRoute {

    public static final MyListsRoute INSTANCE = new MyListsRoute();

    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(29));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyListsRoute)) return false;

        return true;
    }

    public int hashCode() {
        // The hash is constant, so it agrees with equals treating all MyListsRoute instances as
        // equal.
        return 911359894;
    }

    public String toString() {
        return "MyLists";
    }

    /**
     * Reads serializerLazy and casts the value, so a value that is not a KSerializer throws
     * ClassCastException here.
     */
    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
