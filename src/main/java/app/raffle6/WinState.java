package app.raffle6;

import app.common.CrashLogger;

import benefit.BenefitsRouteFactory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class WinState {
    /**
     * Singleton; any two WinState instances are equal, consistent with the fixed hashCode.
     */
    public static final WinState INSTANCE;
    public static final Lazy serializerLazy;

    static {
        WinState winState = new WinState();
        INSTANCE = winState;
        // In PUBLICATION mode the factory may race on first access, but a single serializer value
        // is published.
        Lazy lazy = CrashLogger.createLazy(LazyThreadSafetyMode.PUBLICATION, new BenefitsRouteFactory(24));
        serializerLazy = lazy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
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
        return -147418390;
    }

    @Override
    public final String toString() {
        return "Win";
    }
}
