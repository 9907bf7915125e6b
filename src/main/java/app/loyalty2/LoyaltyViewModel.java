/*
 * View model for the loyalty screen that builds one shared StateFlow of RaffleUiState. The
 * container's market flow is joined with a polling coroutine, transformed, combined with an
 * emit-once coroutine, and then merged with the Loyalty feature preference through
 * PaybackStateMapper. The result is shared in the view model's scope, and the state is built only
 * once, in the constructor.
 */
package app.loyalty2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;

import app.container.AppContainer;

import app.employee.PaybackStateMapper;

import app.feature.Feature;

import app.grocery.OfferFlow;

import app.libraries.ProgressDialogState;

import app.mapping.TransformingFlow;

import app.preferences.PreferenceStore;

import app.settings.Settings;

import config.AppConfig;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

import qi.Y_2;

import qi.b0_2;

import qi.e_2;

import qi.h;

import qi.j_2;

import qi.w_2;

import ri.m_2;

public final class LoyaltyViewModel extends ViewModel {

    public final AppConfig config;
    public final ProgressDialogState tracker;
    public final Analytics analytics;
    public final Settings settings;
    public final StateFlow state;

    public LoyaltyViewModel(
            AppContainer appContainer,
            PreferenceStore preferences,
            AppConfig config,
            ProgressDialogState tracker,
            Analytics analytics,
            Settings settings) {
        this.config = config;
        this.tracker = tracker;
        this.analytics = analytics;
        this.settings = settings;
        m_2 marketSource = appContainer.marketFlow();
        MarketPollingCoroutine pollingCoroutine = new MarketPollingCoroutine(appContainer, null);
        e_2 flowSource = Y_2.t(marketSource, new j_2(pollingCoroutine, 1));
        // The view model passes itself in, so the transformation step can use this instance.
        TransformingFlow transformed = new TransformingFlow(20, flowSource, this);
        EmitOnceCoroutine emitOnce = new EmitOnceCoroutine(2, null);
        w_2 combined = new w_2(emitOnce, transformed);
        // The preference flow for Feature.Loyalty is the second input to OfferFlow, next to the
        // combined market flow.
        h loyaltyFlow = preferences.observe(Feature.Loyalty);
        PaybackStateMapper mapper = new PaybackStateMapper(1, null, this);
        OfferFlow flow = new OfferFlow(combined, loyaltyFlow, mapper, 2);
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // Stays shared for 5 seconds after the last subscriber leaves.
        b0_2 started = b0_2.a(2, 5000L);
        // Collectors see this value until the combined flow first emits: first flag true,
        // InitialState as the selection, and both other flags false.
        RaffleUiState initialState = new RaffleUiState(true, InitialState.INSTANCE, false, false);
        this.state = Y_2.u(flow, coroutineScope, started, initialState);
    }
}
