package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static WebViewSerializer.INSTANCE as this route's KSerializer.
 */
public final class WebViewCompanion {
    public final KSerializer serializer() {
        return WebViewSerializer.INSTANCE;
    }
}
