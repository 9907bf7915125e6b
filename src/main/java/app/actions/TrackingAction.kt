/*
 * Lists the shopping-list and offer-alert actions, each with the string that its value reports as
 * the tracking name.
 */
package app.actions

/** Actions tracked on a screen, by their tracking name. */
enum class TrackingAction(val value: String) {
    ShoppingListAdd("shoppinglist_add"),
    ShoppingListRemove("shoppinglist_remove"),
    ShoppingListQuantityIncrease("shoppinglist_quantity_increase"),
    ShoppingListQuantityDecrease("shoppinglist_quantity_decrease"),
    EnableOfferAlert("offer_alert_enable"),
    DisableOfferAlert("offer_alert_disable"),
}
