/*
 * Defines the main screen's state model and its small enums. MainUiState is an immutable snapshot.
 * Its secondary constructor sets the shopping list count to 0 and leaves the rest to defaults, so
 * isContextActionRequested follows showConsentHint unless it is given. This SignInState is this
 * package's enum, distinct from the raffle's sign-in interface of the same name.
 */
package app.raffle2

/** Progress of the anonymous sign-in at start. */
enum class SignInState { InProgress, Success, Error }

/** The dialog the main screen shows over its content. */
enum class DialogState { None, RaffleCancelled, PrizeShown }

/** The raffle the main screen knows of. */
sealed interface RaffleState

/**
 * The raffle state while no raffle id is known.
 */
data object NoRaffle : RaffleState

/**
 * Holds just the id. Data-class equality makes two values with the same id compare equal, so a
 * repeated id is not a change.
 */
data class ActiveRaffle(val raffleId: String) : RaffleState

/** A tab the view model asks the main screen to show. */
data class NavigationEvent(val route: Any)

/** Whether and how the main screen checks for an app update. */
enum class AppUpdateRequest { None, Flexible }

/** Progress of a flexible in-app update. */
enum class AppUpdateStatus { None, Downloaded, Failed }

/** State of the main screen. */
data class MainUiState(
    val isLoading: Boolean,
    val signInState: SignInState,
    val raffle: RaffleState,
    val shoppingListCount: Int,
    val showConsentHint: Boolean,
    val dialogState: DialogState,
    val loyaltyHintShown: Boolean,
    val newCodeScreenHintShown: Boolean,
    val isContextActionRequested: Boolean? = showConsentHint,
    val navigationEvent: NavigationEvent? = null,
    val appUpdateRequest: AppUpdateRequest = AppUpdateRequest.Flexible,
    val inAppUpdateState: CheckCodeContinuation = NoUpdateState,
) {
    /** The order in which the main view model's sources deliver their values. */
    constructor(
        signInState: SignInState,
        isLoading: Boolean,
        raffle: RaffleState,
        showConsentHint: Boolean,
        dialogState: DialogState,
        loyaltyHintShown: Boolean,
        newCodeScreenHintShown: Boolean,
    ) : this(isLoading, signInState, raffle, 0, showConsentHint, dialogState, loyaltyHintShown, newCodeScreenHintShown)
}
