package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static MissionDetailSerializer.INSTANCE as this route's KSerializer.
 */
public final class MissionDetailCompanion {
    public final KSerializer serializer() {
        return MissionDetailSerializer.INSTANCE;
    }
}
