package app.raffle2;

import app.lang.LazyMode;
import app.lang.LazyValue;
import app.logging.CrashLogger;
import app.serial.Serializable2;
import app.ui.screen.DefaultValueProvider;
import kotlinx.serialization.KSerializer;

/**
 * Route with no arguments; equality is by type only, so INSTANCE is the only value needed.
 */
@Serializable2
public final class MyAreaRoute {

    public static final MyAreaRoute INSTANCE = new MyAreaRoute();
    public static final LazyValue serializerLazy = CrashLogger.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(22));

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyAreaRoute)) return false;

        return true;
    }

    public int hashCode() {
        return -497986235;
    }

    /**
     * This text differs from the class name; anything matching on toString sees this value.
     */
    public String toString() {
        return "MyPenny";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

}
