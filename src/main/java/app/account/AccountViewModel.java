package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.auth3.AuthSessionManager;
import app.grocery.OfferFlow;
import app.helpers.ActionUtils;

import config.Logger;

import flow.FlowExtensions;
import flow.SharingPolicies;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import navigation.NavDeepLinkSpec;

import prefs.Preferences;

/**
 * Account screen state, derived from the logged-in and reload flags.
 */
public final class AccountViewModel extends ViewModel {
    public final AuthSessionManager repository;
    public final NavDeepLinkSpec accountStore;
    public final Preferences preferences;
    public final ActionUtils analytics;
    public final Logger logger;
    public final MutableStateFlow loggedInFlow;
    public final MutableStateFlow reloadFlow;
    public final StateFlow uiState;

    public AccountViewModel(AuthSessionManager authSessionManager, NavDeepLinkSpec navDeepLinkSpec, Preferences preferences, ActionUtils actionUtils, Logger logger) {
        this.repository = authSessionManager;
        this.accountStore = navDeepLinkSpec;
        this.preferences = preferences;
        this.analytics = actionUtils;
        this.logger = logger;
        Boolean bool = Boolean.FALSE;
        // Both flags start false, matching the initial AccountUiState.
        this.loggedInFlow = FlowExtensions.mutableStateFlow(bool);
        this.reloadFlow = FlowExtensions.mutableStateFlow(bool);
        BuildAccountUiStateCoroutine buildAccountUiStateCoroutine = new BuildAccountUiStateCoroutine(this, null);
        // Upstream stays active 5000 ms after the last subscriber leaves, so brief configuration
        // changes do not restart it; the initial value shows the logged-out state with nothing
        // loaded.
        this.uiState = FlowExtensions.stateIn(new OfferFlow(this.loggedInFlow, this.reloadFlow, buildAccountUiStateCoroutine, 2), ViewModelKt.getViewModelScope(this), SharingPolicies.whileSubscribed(2, 5000L), new AccountUiState(false, null, false, false));
    }
}
