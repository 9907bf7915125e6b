package app.raffle2;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; equality is by type only, so INSTANCE is the only value needed.
 */
@Serializable2
public final class MainRoute {

    public static final MainRoute INSTANCE = new MainRoute();

    /**
     * Serializer built on first use; PUBLICATION mode lets racing threads each compute it, with
     * one value kept.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(21));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MainRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -1747523092;
    }

    public String toString() {
        return "Main";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
