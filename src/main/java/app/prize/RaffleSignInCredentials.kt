/*
 * Pairs a sign-in id string with its SignInType.
 */
package app.prize

data class RaffleSignInCredentials(
    val id      : String,
    val type    : SignInType
)
