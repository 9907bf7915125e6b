package app.raffle2;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.lang.Legacy;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; every instance is equal to every other, so INSTANCE stands for all.
 */
@Legacy
@Serializable2
public final class CodeRoute {

    public static final CodeRoute INSTANCE = new CodeRoute();
    /**
     * Serializer created lazily on first request; concurrent first calls may build it more than
     * once.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(19));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CodeRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -1747807712;
    }

    public String toString() {
        return "Code";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
