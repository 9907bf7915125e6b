package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static MarketDetailSerializer.INSTANCE as this route's KSerializer.
 */
public final class MarketDetailCompanion {
    public final KSerializer serializer() {
        return MarketDetailSerializer.INSTANCE;
    }
}
