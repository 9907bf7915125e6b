/*
 * A serializable singleton route for the account screen. Any two AccountRoute objects are equal,
 * share one constant hash and one printed name, and serializer returns a lazily built
 * ObjectSerializer that yields INSTANCE.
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
public final class AccountRoute {
    public static final AccountRoute INSTANCE = new AccountRoute();
    /**
     * Built on first access; under PUBLICATION, concurrent first calls may each construct one, but
     * only the first stored value is returned.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.More.Account", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof AccountRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1931683674;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Account";
    }
}
