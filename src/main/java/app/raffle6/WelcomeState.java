/*
 * Welcome as a stateless serializable singleton; all instances compare equal, share one constant
 * hash and print as Welcome.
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
public final class WelcomeState {
    public static final WelcomeState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        WelcomeState welcomeState = new WelcomeState();
        INSTANCE = welcomeState;
        // Serializer creation is deferred to the first serializer() call; PUBLICATION mode avoids
        // locking and keeps whichever result is stored first.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.Welcome", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WelcomeState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        // The cast holds because the lazy initializer only produces an ObjectSerializer.
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        return 2076060528;
    }

    @Override
    public final String toString() {
        return "Welcome";
    }
}
