/*
 * A serializable singleton route for the vouchers screen. Every VouchersRoute equals any other,
 * shares one constant hash and one printed name, and serializer gives one lazily built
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
public final class VouchersRoute {
    public static final VouchersRoute INSTANCE = new VouchersRoute();
    /**
     * Built on first access; PUBLICATION allows racing threads to each build one, but every caller
     * receives the first stored serializer.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Vouchers", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof VouchersRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1465314576;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Vouchers";
    }
}
