package app.shoppinglist

/**
 * Where a list entry came from; ShoppingListItemMapper maps the stored meta.type strings to it.
 */
enum class ShoppingItemType { RafflePrize, Coupon, Custom, Payback, Scan, Offer, Suggestion }
