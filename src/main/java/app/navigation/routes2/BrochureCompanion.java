package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static BrochureSerializer.INSTANCE as this route's KSerializer.
 */
public final class BrochureCompanion {
    public final KSerializer serializer() {
        return BrochureSerializer.INSTANCE;
    }
}
