/*
 * Wraps an invitation id string and implements the LazyHolder interface.
 */
package app.shoplist

data class ShoppingListInvitation(
	val inviteId: String
) : LazyHolder
