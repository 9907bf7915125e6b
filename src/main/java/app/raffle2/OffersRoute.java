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
public final class OffersRoute {

    public static final OffersRoute INSTANCE = new OffersRoute();

    /**
     * Serializer created lazily on first request; concurrent first calls may build it more than
     * once.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(23));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OffersRoute)) return false;

        return true;
    }

    public int hashCode() {
        return 24302858;
    }

    public String toString() {
        return "Offers";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
