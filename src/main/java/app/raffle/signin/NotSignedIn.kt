/*
 * A signed-out state holding the app's login request, read by UiState.signInIntent.
 */
package app.raffle.signin

import android.content.Intent

data class NotSignedIn(val authRequestIntent: Intent) : SignInState
