/*
 * A serializable singleton route for the login screen. All LoginRoute objects are equal, hash to
 * one fixed value and print one name, and serializer returns a lazily built ObjectSerializer that
 * always yields INSTANCE.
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
public final class LoginRoute {
    public static final LoginRoute INSTANCE = new LoginRoute();
    /**
     * Made on first access; under PUBLICATION, concurrent callers may each build one, but every
     * caller sees the first stored value.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Login", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof LoginRoute) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -1592906306;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "Login";
    }
}
