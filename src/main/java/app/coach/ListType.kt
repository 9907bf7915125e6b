package app.coach

/** The list screen a coach step belongs to. */
enum class ListType { ShoppingList, DiscoveryList, WebCoachList, Brochure }
