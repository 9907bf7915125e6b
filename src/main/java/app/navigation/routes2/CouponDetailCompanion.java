package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static CouponDetailSerializer.instance as this route's KSerializer.
 */
public final class CouponDetailCompanion {
    public final KSerializer serializer() {
        return CouponDetailSerializer.instance;
    }
}
