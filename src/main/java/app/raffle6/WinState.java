/*
 * Stateless serializable Win singleton, with its ObjectSerializer built lazily around INSTANCE.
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
public final class WinState {
    public static final WinState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        WinState winState = new WinState();
        INSTANCE = winState;
        // The serializer captures INSTANCE rather than creating objects, so encoding writes no
        // fields and decoding returns this singleton.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.Win", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type check only: with no fields to compare, every WinState is equal.
        if (!(other instanceof WinState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        // Fixed value, matching the all-equal rule of equals.
        return -147418390;
    }

    @Override
    public final String toString() {
        return "Win";
    }
}
