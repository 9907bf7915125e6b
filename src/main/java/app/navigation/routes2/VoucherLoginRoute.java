/*
 * A serializable singleton route for the voucher login screen. All VoucherLoginRoute objects
 * compare equal, hash to one fixed constant and print one name, and serializer returns one lazily
 * created ObjectSerializer that always produces INSTANCE.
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
public final class VoucherLoginRoute {
    public static final VoucherLoginRoute INSTANCE = new VoucherLoginRoute();
    /**
     * Lazily built; under PUBLICATION, concurrent first readers may each construct one, but only
     * the first published value is handed out.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.VoucherLogin", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof VoucherLoginRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -955755162;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "VoucherLogin";
    }
}
