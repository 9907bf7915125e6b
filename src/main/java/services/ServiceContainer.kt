/*
 * Creates an invitation for a shopping list and wraps it in a short Firebase dynamic link under
 * the configured domain prefix.
 */
package services

import app.adapter2.ModelHolder
import app.shoppinglist.ShoppingList
import app.suggestions.InvitationCreator
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await

/** Makes a list's invite link: a new invitation, shared as a dynamic link under [domainUriPrefix]. */
class ServiceContainer(private val lists: ModelHolder, private val domainUriPrefix: String) {

    /** The short link of a new invitation to [list], or null when the link service fails. */
    suspend fun createLink(list: ShoppingList): String? {
        // The invitation is created outside runCatching, so its exceptions reach the caller
        // instead of becoming null.
        val invitation = InvitationCreator(lists.source.listDao, list)()
        return runCatching {
            // The path and inviteId parameter are exactly what
            // DynamicLinksHandler.handleDynamicLink checks before it yields
            // ShoppingListInviteLink. A null shortLink also gives null.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(android.net.Uri.parse("https://www.shop.example/app/shoppinglist/share?inviteId=" + invitation.inviteId))
                .setDomainUriPrefix(domainUriPrefix)
                .buildShortDynamicLink().await().shortLink?.toString()
        }.getOrNull()
    }
}
