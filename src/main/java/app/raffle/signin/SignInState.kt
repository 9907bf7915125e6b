/*
 * Sealed, so every implementation sits in this module and a when over it can be exhaustive. The
 * payload-free states are single objects.
 */
package app.raffle.signin

/** Where the raffle's sign-in stands: the objects the screen and the view model switch on, and [NotSignedIn] / [SignedIn]. */
sealed interface SignInState {
    data object Idle : SignInState
    data object Loading : SignInState
    data object Market : SignInState
    data object HoursEntry : SignInState
    data object Error : SignInState
    /** The app's own login is signed in: no request to make, the eligibility check comes next. */
    data object AppSignedIn : SignInState
}
