package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static BenefitsDetailSerializer.instance as this route's KSerializer.
 */
public final class BenefitsDetailCompanion {
    public final KSerializer serializer() {
        return BenefitsDetailSerializer.instance;
    }
}
