/*
 * Converts one Firestore shopping list item into a ShoppingListItem. The raw meta type string
 * becomes a ShoppingItemType, the image URL is wrapped in a CouponImage, and missing regions
 * become an empty list. A validity DateRange is built only when both bounds exist, and the
 * quantity's value, type and suffix are copied across. The done flag passes through unchanged.
 */
package app.helpers;

import app.shoppinglist.Quantity;
import app.shoppinglist.ShoppingItemType;
import app.shoppinglist.ShoppingListItem;

import app.image.CouponImage;
import app.model.DateRange;

import de.tellanex.core.data.common.android.firestore.FirestoreImage;
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItem;

import types.TypeResolver;

import time.TimeConverter;

import java.time.Instant;
import java.util.List;

public final class ShoppingListItemMapper {

    public final TypeResolver typeResolver;

    public final QuantityMapper quantityMapper;

    public final TimeConverter timeConverter;

    public ShoppingListItemMapper(TypeResolver typeResolver, QuantityMapper quantityMapper, TimeConverter timeConverter) {
        this.typeResolver = typeResolver;
        this.quantityMapper = quantityMapper;
        this.timeConverter = timeConverter;
    }

    /**
     * getMeta() is dereferenced with no null check, so an item without meta throws
     * NullPointerException before any mapping happens.
     */
    public final ShoppingListItem map(FirestoreShoppingListItem firestoreShoppingListItem) {
        Quantity quantity;
        String uuid = firestoreShoppingListItem.getUuid();
        String rawType = firestoreShoppingListItem.getMeta().getType();
        ShoppingItemType type;
        if (rawType != null) {
            // Matching is exact and case-sensitive. For example, "coupon" maps to Coupon, but
            // "Coupon" or "gift" throws IllegalArgumentException with the message "Unknown type
            // Coupon" or "Unknown type gift".
            switch (rawType) {
                case "raffle_prize":
                    type = ShoppingItemType.RafflePrize;
                    break;
                case "coupon":
                    type = ShoppingItemType.Coupon;
                    break;
                case "custom":
                    type = ShoppingItemType.Custom;
                    break;
                case "payback":
                    type = ShoppingItemType.Payback;
                    break;
                case "scan":
                    type = ShoppingItemType.Scan;
                    break;
                case "offer":
                    type = ShoppingItemType.Offer;
                    break;
                case "suggestion":
                    type = ShoppingItemType.Suggestion;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown type ".concat(rawType));
            }
        } else {
            // items without a type are treated as custom entries
            type = ShoppingItemType.Custom;
        }
        String title = firestoreShoppingListItem.getTitle();
        FirestoreImage image = firestoreShoppingListItem.getImage();
        // With an image present, a CouponImage is built from its URL only. Without one, the item
        // gets a null image.
        CouponImage imageWrapper = image != null ? new CouponImage(image.getUrl()) : null;
        List<String> regions = firestoreShoppingListItem.getMeta().getRegions();
        // Null regions become an empty list, so the mapped item never holds null here.
        if (regions == null) {
            regions = java.util.Collections.emptyList();
        }
        List<String> list = regions;
        String flag = firestoreShoppingListItem.getMeta().getFlag();
        // Uses the static TimeConverter.toInstant, while the validity bounds below go through the
        // injected converter's toLocalDateTimeOf.
        Instant instant = TimeConverter.toInstant(firestoreShoppingListItem.getUpdatedAt());
        FirestoreShoppingListItem.Meta meta = firestoreShoppingListItem.getMeta();
        DateRange dateRange = null;
        // Both bounds must be present. If validFrom is set but validUntil is null, dateRange stays
        // null rather than becoming a half-open range.
        if (meta.getValidFrom() != null && firestoreShoppingListItem.getMeta().getValidUntil() != null) {
            TimeConverter timeConverter = this.timeConverter;
            dateRange = new DateRange(timeConverter.toLocalDateTimeOf(firestoreShoppingListItem.getMeta().getValidFrom()), timeConverter.toLocalDateTimeOf(firestoreShoppingListItem.getMeta().getValidUntil()));
        }
        DateRange dateRange2 = dateRange;
        FirestoreShoppingListItem.Quantity quantity2 = firestoreShoppingListItem.getQuantity();
        // A missing quantity maps to null, while a present one copies value, type and suffix field
        // by field.
        if (quantity2 != null) {
            quantity = new Quantity(quantity2.getValue(), quantity2.getType(), quantity2.getSuffix());
        } else {
            quantity = null;
        }
        return new ShoppingListItem(uuid, type, title, imageWrapper, list, flag, dateRange2, instant, quantity, firestoreShoppingListItem.getDone());
    }
}
