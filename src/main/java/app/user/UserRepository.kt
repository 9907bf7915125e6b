/*
 * Keeps the signed-in flag in private shared preferences, false until it is set. apply() writes to
 * disk later, but a read right after it already sees the new value.
 */
package app.user

import android.content.Context

/** The user's local account facts: whether the app has signed the user in. */
class UserRepository(context: Context) {
    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    val isSignedIn: Boolean get() = preferences.getBoolean(KEY_SIGNED_IN, false)

    fun setSignedIn(signedIn: Boolean) {
        preferences.edit().putBoolean(KEY_SIGNED_IN, signedIn).apply()
    }

    private companion object {
        const val KEY_SIGNED_IN = "signed_in"
    }
}
