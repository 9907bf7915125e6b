package shopping

/** Tracked user actions (the privacy settings name them ShoppingListAction, the list handlers TrackingAction). */
typealias ShoppingListAction = app.actions.TrackingAction
