/*
 * Each constant carries the event name sent to analytics.
 */
package app.events

/** Analytics events, by their event name. */
enum class AnalyticsEvent(val eventName: String) {
    EventShoppingListAdd("add_to_shopping_list"),
}
