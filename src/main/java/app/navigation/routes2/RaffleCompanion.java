package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static RaffleSerializer.instance as this route's KSerializer.
 */
public final class RaffleCompanion {
    public final KSerializer serializer() {
        return RaffleSerializer.instance;
    }
}
