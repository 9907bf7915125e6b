package linkhandler

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
        if (uri.host != DYNAMIC_LINK_HOST) return NotDynamicLink
        if (!isOnline()) return NoInternet
        return EventLink(uri.getQueryParameter("event"))
    }

    private fun isOnline(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        const val DYNAMIC_LINK_HOST = "link.app.example"
    }
}
