package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.employee.EmployeeCardState;
import app.loyalty3.LoyaltyStore;

import app.auth3.AuthSessionManager;

import config.Logger;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import storage.PrefsStore;

/**
 * Settings screen state combined from auth, the stored employee card and the two ids.
 */
public final class SettingsViewModel extends ViewModel {
    public final PrefsStore repository;
    public final AuthSessionManager settings;
    public final Logger logger;
    public final StateFlow uiState;

    public SettingsViewModel(LoyaltyStore dependencies, PrefsStore repository, AuthSessionManager settings, Logger logger) {
        this.repository = repository;
        this.settings = settings;
        this.logger = logger;
        AccountStateLoader accountStateLoader = new AccountStateLoader(this, null);
        // Order must match AccountStateLoader.invoke's parameters: auth, card, member id, customer
        // id.
        // Upstream stays active 5000 ms after the last subscriber; the initial value is logged out
        // with an empty employee card and no ids.
        this.uiState = FlowKt.stateIn(FlowKt.combine(SettingsFlowsKt.isLoggedInFlow(settings), repository.getVersionFlow(), SettingsFlowsKt.memberIdFlow(dependencies), SettingsFlowsKt.customerIdFlowOfIds(dependencies), accountStateLoader), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new AccountScreenState(false, new EmployeeCardState(), null, null));
    }

    public final void signOut() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshAuthStateCoroutine(this).invoke(continuation));
    }

    public final void onEmployeeCardToggled(boolean toggled) {
        repository.setToggled(toggled);
    }
}
