/*
 * Combines the PAYBACK session and the App Check token into the overlay's UiState. The second
 * UiState value is true when there is no session token or the page url is null or empty. Missing
 * strings are passed on as empty.
 */
package app.payback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import payback.PaybackAuthData

/**
 * A PAYBACK web overlay's state: its page [url] with the user's PAYBACK session and an App Check
 * token. Without a session or a page address the overlay is unavailable and shows the error.
 */
internal fun overlayState(session: Flow<PaybackAuthData?>, appCheckToken: Flow<String>, url: String?): Flow<UiState> =
    combine(session, appCheckToken) { auth, token ->
        val sessionToken = auth?.sessionToken
        // A state comes only after both flows have emitted once, then again on any change in
        // either.
        UiState(false, sessionToken == null || url.isNullOrEmpty(), url.orEmpty(), sessionToken.orEmpty(), token)
    }.catch { emit(UiState(false, true, "", "", "")) }
