package app.navigation.routes2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the static ShoppingListDetailSerializer.instance as this route's KSerializer.
 */
public final class ShoppingListDetailCompanion {
    public final KSerializer serializer() {
        return ShoppingListDetailSerializer.instance;
    }
}
