/*
 * Sign-in result holding tokens; refreshToken is empty when none was stored.
 */
package app.auth3

data class SignedIn(val accessToken: String, val refreshToken: String) : SignInState
