package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static PrizeDetailSerializer.INSTANCE as this route's KSerializer.
 */
public final class PrizeDetailCompanion {
    public final KSerializer serializer() {
        return PrizeDetailSerializer.INSTANCE;
    }
}
