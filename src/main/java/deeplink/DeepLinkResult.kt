package deeplink

/** The intent carries no shopping-list dynamic link. */
data object NoDeepLink

/** The dynamic-link service found no link in the intent. */
data object NoPendingDeepLink

/** A shopping-list share link: the invitation to join. */
data class ShoppingListInviteLink(val inviteId: String)
