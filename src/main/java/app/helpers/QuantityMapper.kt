package app.helpers

/** Held by ShoppingListItemMapper, which copies the quantity itself and calls no member of it. */
class QuantityMapper
