/*
 * Screen state snapshot: loading, sign-in, update check, shopping list count, consent dialog,
 * navigation and two feature flags.
 */
package app.raffle2

data class UiState(
    val isLoading: Boolean,
    val signInState: SignInState,
    val inAppUpdateState: CheckCodeContinuation,
    val shoppingListItemsCount: Int,
    val showConsentDialog: Boolean,
    val navigation: BenefitsKind,
    val loyaltyFlag: Boolean,
    val newNavigationFlag: Boolean,
)
