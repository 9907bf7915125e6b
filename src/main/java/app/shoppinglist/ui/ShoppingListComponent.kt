/*
 * ShoppingListComponent carries a UseCaseHolder, which carries a single value of type Any.
 */
package app.shoppinglist.ui

/** The shopping list's objects handed to other screens; [useCaseHolder] holds its use cases. */
class ShoppingListComponent(val useCaseHolder: UseCaseHolder)

class UseCaseHolder(val d: Any)
