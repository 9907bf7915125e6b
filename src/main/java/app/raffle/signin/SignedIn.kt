/*
 * Final sign-in state, carrying the won prize or null.
 */
package app.raffle.signin

import app.prize.WonPrizeTemplate

data class SignedIn(val prize: WonPrizeTemplate?) : SignInState
