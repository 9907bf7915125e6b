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
public final class MyAreaRoute {

    public static final MyAreaRoute INSTANCE = new MyAreaRoute();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("de.tellanex.app.main.view.MainRoutes.MyPenny", INSTANCE, new java.lang.annotation.Annotation[0]));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyAreaRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -497986235;
    }

    /**
     * This text differs from the class name; anything matching on toString sees this value.
     */
    public String toString() {
        return "MyPenny";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
