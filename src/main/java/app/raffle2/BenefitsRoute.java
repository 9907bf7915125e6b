package app.raffle2;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; all instances compare equal, so the shared INSTANCE is the only one
 * needed.
 */
@Serializable2
public final class BenefitsRoute {

    public static final BenefitsRoute INSTANCE = new BenefitsRoute();
    /**
     * Serializer built on first use; PUBLICATION mode lets racing threads each compute it, with
     * one value kept.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(18));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BenefitsRoute)) return false;

        return true;
    }

    public int hashCode() {
        return 39678319;
    }

    public String toString() {
        return "Benefits";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
