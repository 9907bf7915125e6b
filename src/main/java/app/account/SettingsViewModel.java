package app.account;

import androidx.appcompat.widget.DependencyHolder;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.auth3.AuthSessionManager;
import app.auth3.AuthStateDefaults;
import app.coupon.CouponSource;
import app.employee.EmployeeCardState2;
import app.mapping.TransformingFlow;

import channels.ChannelSettingsBuilder;

import config.Logger;

import flow.CombinedFlow;
import flow.FlowExtensions;
import flow.SharingPolicies;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import storage.PrefsStore;

/**
 * Settings screen state combined from auth, stored version and two coupon flows.
 */
public final class SettingsViewModel extends ViewModel {
    public final PrefsStore repository;
    public final AuthSessionManager settings;
    public final Logger logger;
    public final ChannelSettingsBuilder navigator;
    public final StateFlow uiState;

    public SettingsViewModel(DependencyHolder dependencies, PrefsStore repository, AuthSessionManager settings, Logger logger, ChannelSettingsBuilder navigator) {
        this.repository = repository;
        this.settings = settings;
        this.logger = logger;
        this.navigator = navigator;
        AccountStateLoader accountStateLoader = new AccountStateLoader(this, null);
        // Order must match AccountStateLoader.invoke's parameters: auth, card, member id, customer
        // id.
        Flow[] flows = {settings.stateFlow, (TransformingFlow) repository.versionFlow, (CouponSource) dependencies.couponFlowA, (CouponSource) dependencies.couponFlowB};
        // Upstream stays active 5000 ms after the last subscriber; the initial value always uses
        // the default auth state and an empty employee card, since both bit tests are nonzero,
        // with no ids.
        this.uiState = FlowExtensions.stateIn(new CombinedFlow(0, flows, accountStateLoader), ViewModelKt.getViewModelScope(this), SharingPolicies.whileSubscribed(2, 5000L),
                new AccountScreenState((1 & 0xf) != 0 ? AuthStateDefaults.initial : null, (0xf & 2) != 0 ? new EmployeeCardState2() : null, null, null));
    }
}
