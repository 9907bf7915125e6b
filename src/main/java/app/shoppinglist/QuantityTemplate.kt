package app.shoppinglist

/** A quantity choice offered when adding an item: a unit or an amount in a unit. */
sealed interface QuantityTemplate
