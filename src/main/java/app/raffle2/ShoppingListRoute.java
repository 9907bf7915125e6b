package app.raffle2;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; every instance is equal to every other, so INSTANCE stands for all.
 */
@Serializable2
public final class ShoppingListRoute {

    public static final ShoppingListRoute INSTANCE = new ShoppingListRoute();

    /**
     * Serializer built on first use; PUBLICATION mode lets racing threads each compute it, with
     * one value kept.
     */
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(24));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShoppingListRoute)) return false;

        return true;
    }

    public int hashCode() {
        return 1662460761;
    }

    public String toString() {
        return "ShoppingList";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
