/*
 * Carries the intent that starts sign-in when no access token exists.
 */
package app.auth3

import android.content.Intent

data class NotSignedIn(val authRequestIntent: Intent) : SignInState
