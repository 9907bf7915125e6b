package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static OfferDetailSerializer.INSTANCE as this route's KSerializer.
 */
public final class OfferDetailCompanion {
    public final KSerializer serializer() {
        return OfferDetailSerializer.INSTANCE;
    }
}
