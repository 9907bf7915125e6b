/*
 * A SignInState holding an Intent; equality compares that intent.
 */
package app.shopping.ui

import android.content.Intent

data class NotSignedIn(val signInIntent: Intent) : SignInState
