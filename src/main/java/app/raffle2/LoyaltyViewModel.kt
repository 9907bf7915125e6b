/*
 * Merges sign-in, loyalty, raffle, consent-hint, dialog and two onboarding-hint flows into one
 * MainUiState. It then overlays the shopping-list count and the in-app update state. The result is
 * shared as a StateFlow while observed. Sign-in is retried by changing signInAttempts. Raffle
 * cancel and prize-shown events are handled in a coroutine started at construction.
 */
package app.raffle2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiClient
import app.consent.ConsentRepository
import app.consent.consentRequired
import app.di.AppContainer
import app.flow.combineFlows
import app.preferences.OnboardingHint
import app.preferences.PreferenceStore
import app.remoteconfig.FlowHolder
import config.ConsentSettings
import app.settings.SettingsSource
import app.user.UserRepository
import app.usercentrics.UsercentricsState
import com.google.firebase.auth.FirebaseAuth
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The opt-in covers flatMapLatest and mapLatest, which are used to build uiState.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LoyaltyViewModel(
    appContainer: AppContainer,
    val context: Context,
    raffleCancelEvents: @JvmSuppressWildcards Flow<Unit>,
    rafflePrizeShownEvents: @JvmSuppressWildcards Flow<Unit>,
    val preferences: PreferenceStore,
    val auth: FirebaseAuth,
    val accountRepository: AccountRepository,
    val featureFlags: SettingsSource,
    val apiClient: ApiClient,
    val consentRepository: ConsentRepository,
    val usercentricsState: UsercentricsState,
    val userRepository: UserRepository,
    val appUpdateManager: AppUpdateManager,
    val remoteConfig: FirebaseRemoteConfig,
    val remoteConfigUpdates: FlowHolder,
    val consentSettings: ConsentSettings,
    shoppingListCount: Flow<Int> = flowOf(0),
) : ViewModel() {
    /**
     * A plain input to the combined state, so assigning a new value re-emits uiState with that
     * dialog.
     */
    val dialogState = MutableStateFlow(DialogState.None)

    /** Each new value starts the anonymous sign-in again. */
    val signInAttempts = MutableStateFlow(0)

    /**
     * combineFlows emits only after every source has produced a value, and the onStart blocks run
     * before each source's own work. The count gets an extra leading 0, so with the default
     * flowOf(0) it is 0 twice. WhileSubscribed(5000) keeps the upstream running 5 seconds after
     * the last collector leaves. Until the first combined value arrives, collectors see the given
     * initial state with sign-in InProgress and NoRaffle.
     */
    val uiState: StateFlow<MainUiState> = combineFlows(
        signInAttempts.flatMapLatest {
            // flatMapLatest cancels a sign-in still running when the attempt count changes.
            // Because MutableStateFlow drops equal values, going from 0 to 1 restarts sign-in, but
            // setting 1 again does not.
            flow { SignInFlowCoroutine(this) }.onStart { InProgressStateCoroutine(this) }
        },
        flow { LoyaltyStateCoroutine(this) }
            .catch { LoyaltyErrorCoroutine(this, it) }
            .onStart { LoyaltyStartCoroutine(this) },
        appContainer.observeRaffle()
            .mapLatest { RaffleMappingCoroutine(it) }
            .onStart { RaffleStartCoroutine(this) },
        combine(
            consentRequired(usercentricsState.state),
            preferences.observeHint(OnboardingHint.Usercentrics)
        ) { required, hintShown ->
            ConsentHintCoroutine(required, hintShown)
        }.onStart { ConsentStartCoroutine(this) },
        dialogState,
        preferences.observeHint(OnboardingHint.Loyalty),
        preferences.observeHint(OnboardingHint.NewCodeScreen),
        ::MainUiState
    ).combine(shoppingListCount.onStart { emit(0) }) { state, count -> state.copy(shoppingListCount = count) }
        .combine(inAppUpdateStates()) { state, update -> state.copy(inAppUpdateState = update) }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        MainUiState(true, SignInState.InProgress, NoRaffle, 0, false, DialogState.None, false, false)
    )

    init {
        // Runs in viewModelScope, so raffle event handling stops when the view model is cleared.
        viewModelScope.launch {
            RaffleEventsCoroutine(raffleCancelEvents, rafflePrizeShownEvents)
        }
    }
}
