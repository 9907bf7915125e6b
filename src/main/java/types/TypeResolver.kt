package types

/** Held by ShoppingListItemMapper, which reads an item's type itself and calls no member of it. */
class TypeResolver
