package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static ImageZoomSerializer.instance as this route's KSerializer.
 */
public final class ImageZoomCompanion {
    public final KSerializer serializer() {
        return ImageZoomSerializer.instance;
    }
}
