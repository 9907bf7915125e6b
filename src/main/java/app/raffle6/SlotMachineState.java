/*
 * Provides SlotMachine as a serializable object with no state; its serializer is created on first
 * use and cached in serializerLazy.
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
public final class SlotMachineState {
    public static final SlotMachineState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        SlotMachineState slotMachineState = new SlotMachineState();
        INSTANCE = slotMachineState;
        // The lazy serializer wraps INSTANCE, so decoding yields that same object rather than a
        // new one.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> new ObjectSerializer<>("de.tellanex.feature.raffle.view.Routes.SlotMachine", INSTANCE, new Annotation[0]));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SlotMachineState matches, not only INSTANCE.
        if (!(other instanceof SlotMachineState)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        // Each call returns the same cached serializer once the first call has built it.
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        return -1290653321;
    }

    @Override
    public final String toString() {
        return "SlotMachine";
    }
}
