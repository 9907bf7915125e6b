/*
 * Defines the fieldless SignIn value as a serializable singleton: a lazily built ObjectSerializer,
 * type-based equality, a constant hash and the text SignIn.
 */
package app.raffle6;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class SignInState {
    public static final SignInState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        SignInState signInState = new SignInState();
        INSTANCE = signInState;
        // With PUBLICATION the initializer may run more than once under contention, yet only the
        // first result is kept and returned.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.SignIn", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignInState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances as
        // equal.
        return 1895670260;
    }

    @Override
    public final String toString() {
        return "SignIn";
    }
}
