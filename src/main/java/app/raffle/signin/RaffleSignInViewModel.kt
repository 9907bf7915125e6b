package app.raffle.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ChannelSettingsBuilder
import app.auth3.AuthSessionManager
import app.coupon.RaffleCouponRedeemer
import app.events.RaffleEventListener
import app.features.FeatureFlag
import app.preferences.PreferenceStore
import app.repository.RaffleRepository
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
     * Starts Idle; checkSignInState resets it to Idle after consuming HoursEntry or SignedIn.
     */
    val signInStateFlow = MutableStateFlow<SignInState>(SignInState.Idle)

    /**
     * Null until authRepository emits; sharing stops 5 seconds after the last subscriber leaves.
     */
    val uiStateFlow = authRepository.stateFlow.map(AuthSessionMapper::map)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )

    val pennyLoginFlag = preferences.observe(FeatureFlag.GlueckspennyPennyLogin)

    /**
     * Starts as Idle with penny login off until both sources have emitted.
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
     * Observation runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            observeRaffleState(this@RaffleSignInViewModel)
        }
    }

    val eventListener = RaffleEventListener(this)

    /**
     * Must be set before completeSignIn runs; reading it uninitialized throws.
     */
    internal lateinit var raffleId: String

    /**
     * Logs success, checks eligibility through redeem, then loads the prize for raffleId.
     */
    suspend fun completeSignIn() {
        analytics.raffleLoginSuccessful(raffleId)
        val eligible = eligibility.redeem(raffleId)
        if (eligible.not()) {
            Logger.d("Closing raffle because user is not eligible")
            // tryEmit does not suspend; the cancel event is dropped if the flow cannot take it
            // immediately.
            raffleCancelEvents.tryEmit(Unit)
            // Ineligible users get HoursEntry and no prize lookup happens.
            signInStateFlow.value = SignInState.HoursEntry
            return
        }
        val prize = raffleRepository.getPrize(raffleId)
        signInStateFlow.value = SignedIn(prize)
    }
}
