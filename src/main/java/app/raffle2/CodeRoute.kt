package app.raffle2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.lang.Legacy;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; every instance is equal to every other, so INSTANCE stands for all.
 */
@Legacy
@Serializable
public final class CodeRoute {

    public static final CodeRoute INSTANCE = new CodeRoute();
    /**
     * Serializer created lazily on first request; concurrent first calls may build it more than
     * once.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("de.tellanex.app.main.view.MainRoutes.Code", INSTANCE, new java.lang.annotation.Annotation[0]));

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
