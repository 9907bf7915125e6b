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
public final class MainRoute {

    public static final MainRoute INSTANCE = new MainRoute();

    /**
     * Serializer built on first use; PUBLICATION mode lets racing threads each compute it, with
     * one value kept.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("de.tellanex.app.main.view.MainRoutes.Main", INSTANCE, new java.lang.annotation.Annotation[0]));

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
