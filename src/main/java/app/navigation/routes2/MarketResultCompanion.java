package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static MarketResultSerializer.INSTANCE as this route's KSerializer.
 */
public final class MarketResultCompanion {
    public final KSerializer serializer() {
        return MarketResultSerializer.INSTANCE;
    }
}
