/*
 * Serializable singleton with no fields; serializer() returns a lazily created ObjectSerializer
 * bound to INSTANCE under a fixed serial name.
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
public final class LoseState {
    public static final LoseState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        LoseState loseState = new LoseState();
        INSTANCE = loseState;
        // INSTANCE is assigned before the Lazy is created, and the serializer lambda runs only on
        // the first serializer() call, so it sees the assigned instance.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.Lose", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Checked by type rather than identity, so a second LoseState made through the default
        // constructor still compares equal.
        if (!(other instanceof LoseState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        return -275324473;
    }

    @Override
    public final String toString() {
        return "Lose";
    }
}
