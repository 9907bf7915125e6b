/*
 * Fetches an OpenID discovery document on the IO dispatcher and keeps its raw text in
 * configuration for later readers.
 */
package app.sync

import app.logging.CrashLogger
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's own account login: its OpenID provider's configuration, looked up at start. */
class SyncHolder(private val discoveryUrl: String) {
    /** The provider's configuration document, once found. */
    var configuration: String? = null
        private set

    suspend fun discoverConfiguration() {
        configuration = withContext(Dispatchers.IO) {
            // Any failure, from a malformed URL to a read error, is logged and stored as null,
            // which replaces any earlier value.
            runCatching { URL(discoveryUrl).readText() }
                .onFailure { CrashLogger.logError("Could not discover the login configuration", it) }
                .getOrNull()
        }
    }
}
