package shopping

/** Tracked user actions. */
enum class ShoppingListAction { EnableOfferAlert, DisableOfferAlert }
