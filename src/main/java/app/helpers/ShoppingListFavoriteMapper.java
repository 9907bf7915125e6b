/*
 * Converts a Firestore product suggestion favorite into a ShoppingListProductSuggestionFavorite.
 * Most fields come from the nested item, while clicks, the custom flag and the update time come
 * from the wrapper itself.
 */
package app.helpers;

import app.shoppinglist.ShoppingListProductSuggestionFavorite;

import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite;

import java.time.Instant;

import time.TimeConverter;

public final class ShoppingListFavoriteMapper {

    public final TimeConverter timeConverter;

    public ShoppingListFavoriteMapper(TimeConverter timeConverter) {
        this.timeConverter = timeConverter;
    }

    /**
     * Calls getItem() repeatedly without a null check, so a favorite without an item throws
     * NullPointerException. The updated value goes through the static TimeConverter.toInstant, not
     * through the injected converter.
     */
    public final ShoppingListProductSuggestionFavorite map(FirestoreShoppingListProductSuggestionFavorite firestoreShoppingListFav) {
        Instant instant;
        String uuid = firestoreShoppingListFav.getItem().getUuid();
        String imageurl = firestoreShoppingListFav.getItem().getImageurl();
        String title = firestoreShoppingListFav.getItem().getTitle();
        int order = firestoreShoppingListFav.getItem().getOrder();
        instant = TimeConverter.toInstant(firestoreShoppingListFav.getUpdated());
        int clicks = firestoreShoppingListFav.getClicks();
        boolean custom = firestoreShoppingListFav.getCustom();
        String defaultQuantityType = firestoreShoppingListFav.getItem().getDefaultQuantityType();
        // Absent default quantity types fall back to "AMOUNT", so the mapped favorite never
        // carries a null type.
        if (defaultQuantityType == null) {
            defaultQuantityType = "AMOUNT";
        }
        // Title comes before imageurl in this constructor, the reverse of the order the values are
        // read above.
        return new ShoppingListProductSuggestionFavorite(uuid, title, imageurl, order, instant, clicks, custom, defaultQuantityType);
    }
}
