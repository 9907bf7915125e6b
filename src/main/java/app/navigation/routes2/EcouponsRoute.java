/*
 * A serializable singleton route for the e-coupons screen. Any two EcouponsRoute objects compare
 * equal, hash to one constant and print the same name, and serializer returns one lazily created
 * ObjectSerializer that decodes to INSTANCE.
 */
package app.navigation.routes2;

import java.lang.annotation.Annotation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class EcouponsRoute {
    public static final EcouponsRoute INSTANCE = new EcouponsRoute();
    /**
     * Lazily created; under PUBLICATION, concurrent first readers may each construct one, but all
     * of them end up with the first value stored.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Ecoupons", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof EcouponsRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -312703341;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Ecoupons";
    }
}
