package app.raffle2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; equality is by type only, so INSTANCE is the only value needed.
 */
@Serializable
public final class LoyaltyCodeRoute {

    public static final LoyaltyCodeRoute INSTANCE = new LoyaltyCodeRoute();

    /**
     * Serializer created lazily on first request; concurrent first calls may build it more than
     * once.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("de.tellanex.app.main.view.MainRoutes.LoyaltyCode", INSTANCE, new java.lang.annotation.Annotation[0]));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoyaltyCodeRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -1549148224;
    }

    public String toString() {
        return "LoyaltyCode";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
