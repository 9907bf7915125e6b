package app.coach

/** What the user did on a list screen; a coach step waiting for it then moves on. */
enum class ListAction { ShoppingListAdd, ShoppingListCheck, ShoppingListMenu }
