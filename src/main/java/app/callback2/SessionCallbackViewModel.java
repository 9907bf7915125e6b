/*
 * View model for the login callback screen. It keeps UI state in a MutableStateFlow that starts
 * out loading with empty login data. It launches a loader coroutine at construction and one
 * coroutine per received code, all in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
package app.callback2;

import analytics.AnalyticsComponent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import entitlements.EntitlementRepository;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

import listener.StateListener;

import kotlinx.coroutines.flow.StateFlowKt;


public final class SessionCallbackViewModel extends ViewModel {
    /**
     * The two accepted callback addresses, in a persistent immutable list.
     */
    public static final ImmutableList<String> ALLOWED_CALLBACK_URLS = ExtensionsKt.persistentListOf(new String[]{"https://app.shop.example/payback/session-callback/",
                "https://app-sit.shop.example/payback/session-callback/"});

    public final AnalyticsComponent tracker;
    public final EntitlementRepository sessionRepo;
    /**
     * Holds the UI state; other jobs update it through compare-and-set.
     */
    public final MutableStateFlow<UiState> state;
    /**
     * Given as the coroutine context to every launch here, so the loader and each code exchange
     * share it.
     */
    public final StateListener onStateChanged;

    public SessionCallbackViewModel(EntitlementRepository sessionRepo, AnalyticsComponent tracker) {
        super();
        this.sessionRepo = sessionRepo;
        this.tracker = tracker;

        // initial UI state
        UiState initial = new UiState(
                true,
                false,
                false,
                new LoginData("", ExtensionsKt.persistentListOf(), null, null)
        );
        // Assigned before the launch below, because the loader receives this view model and may
        // read state right away.
        this.state = StateFlowKt.MutableStateFlow(initial);

        // Built before launch, since the launch takes it as its context.
        this.onStateChanged = new StateListener(this);

        // launch a coroutine in viewModelScope with LoginStateLoader
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                this.onStateChanged,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoginStateLoader(this).load(continuation)
        );
    }

    /** The login page redirected to an allowed callback URL carrying [code]: it is exchanged for a PAYBACK session. */
    public final void onCodeReceived(String code) {
        // Each call starts a separate coroutine, so receiving the same code twice runs two
        // exchanges in parallel.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), this.onStateChanged, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LoginStarter(this, code).start(continuation));
    }
}
