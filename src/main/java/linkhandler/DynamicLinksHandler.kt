/*
 * Classifies the intents that open the app. handle checks only the intent's own URI and the
 * device's connectivity, and returns a LinkResult. handleDynamicLink asks Firebase Dynamic Links
 * to resolve a pending link and yields the invite id of a shopping-list share. Only isOnline uses
 * the context given at construction.
 */
package linkhandler

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.NoDeepLink
import deeplink.NoPendingDeepLink
import deeplink.ShoppingListInviteLink
import kotlinx.coroutines.tasks.await
import linkresult.EventLink
import linkresult.LinkResult
import linkresult.NoInternet
import linkresult.NotDynamicLink

/**
 * Sorts an incoming intent: a link under the dynamic-link host carries the raffle event in its
 * "event" parameter and needs a connection; every other intent is no dynamic link.
 */
class DynamicLinksHandler(private val context: Context) {

    suspend fun handle(intent: Intent): LinkResult {
        val uri = intent.data ?: return NotDynamicLink
        // The host must match exactly, so a subdomain of DYNAMIC_LINK_HOST counts as not a dynamic
        // link. Connectivity is checked only after this test, so ordinary intents never query
        // network state.
        if (uri.host != DYNAMIC_LINK_HOST) return NotDynamicLink
        if (!isOnline()) return NoInternet
        return EventLink(uri.getQueryParameter("event"))
    }

    /**
     * A dynamic link whose deep link has exactly the path "/app/shoppinglist/share" gives its
     * inviteId; anything else, or a failed lookup, is NoDeepLink.
     */
    suspend fun handleDynamicLink(intent: Intent?): Any {
        // A thrown lookup becomes NoDeepLink, while a successful lookup with no pending link
        // becomes NoPendingDeepLink, so callers can tell a failure from having nothing to resolve.
        val pending = runCatching { FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await() }
            .getOrElse { return NoDeepLink } ?: return NoPendingDeepLink
        val link = pending.link ?: return NoDeepLink
        // The path must match exactly, so "/app/shoppinglist/share/" with a trailing slash gives
        // NoDeepLink. This is the path ServiceContainer.createLink builds.
        if (link.path != "/app/shoppinglist/share") return NoDeepLink
        return link.getQueryParameter("inviteId")?.let(::ShoppingListInviteLink) ?: NoDeepLink
    }

    private fun isOnline(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // A missing manager, no active network or null capabilities all count as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        const val DYNAMIC_LINK_HOST = "link.app.example"
    }
}
