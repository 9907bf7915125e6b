/*
 * Stateless serializable singleton whose serializer is a lazily built ObjectSerializer over
 * INSTANCE; equality, hash and text form depend only on the class.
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
public final class LoadingState {
    public static final LoadingState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        LoadingState loadingState = new LoadingState();
        INSTANCE = loadingState;
        // PUBLICATION mode lets concurrent first calls each build a serializer, but every caller
        // gets the one value published first; the lambda reads INSTANCE, which is already set at
        // this point.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.Loading", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The constructor is not private, so other instances can exist; any LoadingState equals
        // any other.
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        return 1179611466;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
