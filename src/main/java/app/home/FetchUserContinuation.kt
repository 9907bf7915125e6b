/*
 * Stops early when settings yields no auth request or the request has no session id; otherwise
 * invalidates that session's repository entry.
 */
package app.home

import app.signin.AuthInput

suspend fun HomeViewModel.fetchUser(event: AuthInput) {
    val authRequest = settings.handleAuthRequest(event) ?: return

    authRequest.sessionId()?.let { sessionId -> repository.invalidateEntry(sessionId) }
}
