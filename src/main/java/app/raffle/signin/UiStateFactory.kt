/*
 * Pairs the login flag with the mapped auth state, as observeRaffleState's combine transform.
 */
package app.raffle.signin

internal val UiStateFactory: suspend (Boolean, SignInState?) -> Pair<Boolean, SignInState?> = ::Pair
