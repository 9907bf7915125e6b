package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static CategoriesSerializer.INSTANCE as this route's KSerializer.
 */
public final class CategoriesCompanion {
    public final KSerializer serializer() {
        return CategoriesSerializer.INSTANCE;
    }
}
