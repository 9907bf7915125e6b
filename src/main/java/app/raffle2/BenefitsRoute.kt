package app.raffle2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; all instances compare equal, so the shared INSTANCE is the only one
 * needed.
 */
@Serializable
public final class BenefitsRoute {

    public static final BenefitsRoute INSTANCE = new BenefitsRoute();
    /**
     * Serializer built on first use; PUBLICATION mode lets racing threads each compute it, with
     * one value kept.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("de.tellanex.app.main.view.MainRoutes.Benefits", INSTANCE, new java.lang.annotation.Annotation[0]));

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
