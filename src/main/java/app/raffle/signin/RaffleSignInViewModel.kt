/*
 * Holds the raffle sign-in flow: a mutable sign-in state that the screen reads through uiState,
 * the mapped auth session in uiStateFlow, and the penny login flag. Click and result handlers
 * start either the app's own login or Google's, and each successful path ends in completeSignIn,
 * which records the login, checks eligibility and either cancels the raffle or publishes the
 * prize. raffleId must be set by ON_START before any sign-in completes. Failures on the sign-in
 * paths set Error, which onErrorDialogConfirm clears.
 */
package app.raffle.signin

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.prize.Raffle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.analytics.ChannelSettingsBuilder
import app.auth3.AuthSessionManager
import app.coupon.RaffleCouponRedeemer
import app.events.RaffleEventListener
import app.features.Feature
import app.preferences.PreferenceStore
import app.raffle2.RaffleRepository
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RaffleSignInViewModel(
    preferences: PreferenceStore,
    val googleAuth: RaffleRepository,
    val authRepository: AuthSessionManager,
    private val raffleCancelEvents: MutableSharedFlow<Unit>,
    private val raffleRepository: RaffleRepository,
    private val eligibility: RaffleCouponRedeemer,
    private val analytics: ChannelSettingsBuilder,
) : ViewModel() {

    /**
     * Starts at Idle; the sign-in helpers write it, and checkSignInState resets it to Idle after
     * acting on HoursEntry or SignedIn.
     */
    val signInStateFlow = MutableStateFlow<SignInState>(SignInState.Idle)

    /**
     * Null until the first auth state is mapped; WhileSubscribed(5000) keeps the upstream alive
     * five seconds after the last collector leaves, so a brief gap does not restart it.
     */
    val uiStateFlow = authRepository.stateFlow.map { AuthSessionMapper.map(authRepository, it) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )

    /**
     * Becomes usePennyLogin in UiState, which picks the app's own login over Google's in
     * onGoogleSignInResult.
     */
    val pennyLoginFlag = preferences.observe(Feature.GlueckspennyPennyLogin)

    /**
     * Idle with the penny login off is used until both sources have emitted.
     */
    val uiState = combine(
        signInStateFlow,
        pennyLoginFlag,
        ::UiState
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L), UiState(SignInState.Idle, false)
    )

    /**
     * The fields observeRaffleState reads are declared above this block, so they are already set
     * even if the coroutine starts right away on the main thread.
     */
    init {
        viewModelScope.launch {
            observeRaffleState(this@RaffleSignInViewModel)
        }
    }

    val eventListener = RaffleEventListener(this)

    /**
     * Set on ON_START; a sign-in completing before the first start makes completeSignIn throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var raffleId: String

    /**
     * When the redeemer says no, a cancel event is emitted and the state moves to HoursEntry,
     * which checkSignInState turns into an onGoogleSignIn call; otherwise the prize is fetched and
     * published as SignedIn for onSignInResult.
     */
    suspend fun completeSignIn() {
        analytics.raffleLoginSuccessful(raffleId)
        val eligible = eligibility.redeem(raffleId)
        if (eligible.not()) {
            Logger.d("Closing raffle because user is not eligible")
            raffleCancelEvents.tryEmit(Unit)
            signInStateFlow.value = SignInState.HoursEntry
            return
        }
        val prize = raffleRepository.getPrize(raffleId)
        signInStateFlow.value = SignedIn(prize)
    }

    /** Back asks before leaving; the screen shows no question of its own, so it leaves. */
    fun ShowExitConfirmation(onNavigateBack: () -> Unit) = onNavigateBack()

    /** On start the raffle's id is kept for the sign-in and the app's login is set up (its provider looked up); on stop it is let go. */
    fun onLifecycleEvent(event: Lifecycle.Event, context: Context, raffle: Raffle) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                raffleId = raffle.uuid
                authRepository.initialize(context)
                viewModelScope.launch { authRepository.ensureConfiguration() }
            }
            Lifecycle.Event.ON_STOP -> authRepository.dispose()
            else -> Unit
        }
    }

    /**
     * The launch runs in the caller's scope, so leaving that scope cancels a pending intent fetch.
     */
    fun onGoogleSignInClick(coroutineScope: CoroutineScope, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        coroutineScope.launch { launchSignInIntent(this@RaffleSignInViewModel, launcher) }
    }

    /** The sign-in's answer: the app's own login or Google's, by the flag; a failure shows the error. */
    fun onGoogleSignInResult(result: ActivityResult, uiState: UiState) {
        viewModelScope.launch {
            // Any throw from either path, including the helpers' null checks, is caught here and
            // turns into the Error state.
            runCatching {
                if (uiState.usePennyLogin) requestAuthState(this@RaffleSignInViewModel, result)
                else handleGoogleSignIn(this@RaffleSignInViewModel, result)
            }.onFailure {
                Logger.e("Raffle sign-in failed", it)
                signInStateFlow.value = SignInState.Error
            }
        }
    }

    /** The app's login button: its request while signed out; signed in already, straight on to the check. */
    fun onPennySignInClick(uiState: UiState, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // With a NotSignedIn state its intent is launched; with any other state that is not
        // AppSignedIn, signInIntent is null and the click does nothing.
        if (uiState.signInState != SignInState.AppSignedIn) return uiState.signInIntent?.let(launcher::launch) ?: Unit
        viewModelScope.launch {
            runCatching { completeSignIn() }.onFailure {
                Logger.e("Raffle sign-in failed", it)
                signInStateFlow.value = SignInState.Error
            }
        }
    }

    /**
     * Stops the auth loading and leaves Error for Idle.
     */
    fun onErrorDialogConfirm() {
        authRepository.stopLoading()
        signInStateFlow.value = SignInState.Idle
    }
}
