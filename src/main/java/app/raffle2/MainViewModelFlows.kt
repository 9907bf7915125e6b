/*
 * Extension functions that supply the main view model's start values, mappings and callbacks. The
 * start functions emit each source's first value before data arrives, and the mapping functions
 * turn raw values into screen state. The rest handle the consent banner, the dialog events, and
 * sign-in retries done by bumping a counter.
 */
package app.raffle2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.logging.CrashLogger
import app.preferences.OnboardingHint
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import kotlinx.coroutines.launch
import usercentrics.UsercentricsDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/*
 * The sources and actions of the main view model (LoyaltyViewModel) that its file calls.
 */

/** The loyalty source: loading ends with the first value. */
internal suspend fun LoyaltyViewModel.LoyaltyStateCoroutine(flowCollector: FlowCollector<Boolean>) =
    flowCollector.emit(false)

/**
 * On a load failure the error is logged and loading ends with false, so the screen does not stay
 * in its loading state.
 */
internal suspend fun LoyaltyViewModel.LoyaltyErrorCoroutine(flowCollector: FlowCollector<Boolean>, error: Throwable) {
    CrashLogger.logError("Could not load loyalty state", error)
    flowCollector.emit(false)
}

/**
 * Loading starts as true until the first value or an error replaces it.
 */
internal suspend fun LoyaltyViewModel.LoyaltyStartCoroutine(flowCollector: FlowCollector<Boolean>) =
    flowCollector.emit(true)

/**
 * A null id means no raffle; for example, "r1" gives ActiveRaffle("r1").
 */
internal fun RaffleMappingCoroutine(raffleId: String?): RaffleState = raffleId?.let(::ActiveRaffle) ?: NoRaffle

/**
 * Until the raffle source answers, the screen assumes there is no raffle.
 */
internal suspend fun LoyaltyViewModel.RaffleStartCoroutine(flowCollector: FlowCollector<RaffleState>) =
    flowCollector.emit(NoRaffle)

/** The consent hint shows while consent is required and the hint was not seen yet. */
internal fun ConsentHintCoroutine(required: Boolean, hintShown: Boolean): Boolean = required && !hintShown

/**
 * The consent hint stays hidden until the consent source reports.
 */
internal suspend fun LoyaltyViewModel.ConsentStartCoroutine(flowCollector: FlowCollector<Boolean>) =
    flowCollector.emit(false)

/** A cancelled raffle and a shown prize each open their dialog. */
internal suspend fun LoyaltyViewModel.RaffleEventsCoroutine(
    raffleCancelEvents: Flow<Unit>,
    rafflePrizeShownEvents: Flow<Unit>,
) {
    // Both streams write the same dialogState, so the latest event decides the dialog. This call
    // suspends for as long as either stream runs.
    merge(
        raffleCancelEvents.map { DialogState.RaffleCancelled },
        rafflePrizeShownEvents.map { DialogState.PrizeShown },
    ).collect { dialogState.value = it }
}

/** The screen's context action: the consent banner, which needs the activity. */
fun LoyaltyViewModel.onContextAction(context: Context) {
    // Only the banner's first layer is shown; its answer goes to onUsercentricsResponse.
    UsercentricsBanner(context, UsercentricsDefaults.defaultBanner).showFirstLayer(::onUsercentricsResponse)
}

/** The banner's answer: saved through the app's API; the hint is not shown again once answered. */
fun LoyaltyViewModel.onUsercentricsResponse(response: UsercentricsConsentUserResponse?) {
    // A null response leaves both the hint flag and the saved consent unchanged.
    if (response == null) return
    viewModelScope.launch {
        // The hint is marked as shown before the save, so a failed save still keeps it hidden.
        preferences.setHintShown(OnboardingHint.Usercentrics)
        // Failures are logged rather than rethrown, so they never reach the view model scope.
        runCatching { saveConsent(response) }.onFailure { CrashLogger.logError("Could not save consent", it) }
    }
}

fun LoyaltyViewModel.onNavigationEventHandled() = Unit

/** Confirming the sign-in error dialog tries the sign-in again. */
fun LoyaltyViewModel.onSignInErrorDialogConfirmClick() {
    // Each click gives the counter a new number, so even repeated clicks count as a change and
    // trigger a new attempt.
    signInAttempts.value++
}
