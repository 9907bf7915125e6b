/*
 * Singleton object states for the offer card; ShoppingViewModel picks one from the auth session
 * and stores it in UiState.signInState.
 */
package app.shopping.ui

/** Whether the coupon of the shown product can be activated, and what the card shows for it. */
sealed interface SignInState

/** Nothing to show yet (no coupon, or not checked). */
data object Schedule : SignInState

data object CouponLoading : SignInState

data object CouponAvailable : SignInState

data object CouponActivated : SignInState
