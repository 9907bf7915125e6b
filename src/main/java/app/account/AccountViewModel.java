/*
 * Holds account screen state. It has two boolean flows that start at false, and a uiState that
 * BuildAccountUiStateCoroutine derives from this view model and exposes as a state flow. Until
 * that coroutine emits, uiState reads AccountUiState(false, null, false, false).
 */
package app.account;

import androidx.lifecycle.ViewModel;

import app.auth3.AuthSessionManager;

import config.Logger;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AccountViewModel extends ViewModel {
    public final AuthSessionManager repository;
    public final Logger logger;
    public final MutableStateFlow<Boolean> loggedInFlow;
    /**
     * LoginStateCollector sets this back to false after it has handled a navigate-back request.
     */
    public final MutableStateFlow<Boolean> reloadFlow;
    public final StateFlow<AccountUiState> uiState;

    public AccountViewModel(AuthSessionManager authSessionManager, Logger logger) {
        this.repository = authSessionManager;
        this.logger = logger;
        Boolean bool = Boolean.FALSE;
        this.loggedInFlow = StateFlowKt.MutableStateFlow(bool);
        this.reloadFlow = StateFlowKt.MutableStateFlow(bool);
        BuildAccountUiStateCoroutine buildAccountUiStateCoroutine = new BuildAccountUiStateCoroutine(this);
        this.uiState = buildAccountUiStateCoroutine.stateIn(new AccountUiState(false, null, false, false));
    }
}
