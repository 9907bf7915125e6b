package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static MarketSearchSerializer.INSTANCE as this route's KSerializer.
 */
public final class MarketSearchCompanion {
    public final KSerializer serializer() {
        return MarketSearchSerializer.INSTANCE;
    }
}
