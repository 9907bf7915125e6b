package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static RedeemGuideSerializer.INSTANCE as this route's KSerializer.
 */
public final class RedeemGuideCompanion {
    public final KSerializer serializer() {
        return RedeemGuideSerializer.INSTANCE;
    }
}
