package app.callback2;

import app.adapter2.ResultAdapter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import channel.ChannelSettingsBuilder;

import ii.g_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import listener.StateListener;

import ni.H_2;

import qi.Y_2;

public final class SessionCallbackViewModel extends ViewModel {
    /**
     * Only these callback URLs are accepted; change both entries together when the environments
     * change.
     */
    public static final ii.a_2 ALLOWED_CALLBACK_URLS = Zi.d_2.K(new String[]{"https://app.shop.example/payback/session-callback/",
                "https://app-sit.shop.example/payback/session-callback/"});

    public final ChannelSettingsBuilder tracker;
    public final ResultAdapter sessionRepo;
    public final MutableStateFlow state;
    public final StateListener onStateChanged;

    public SessionCallbackViewModel(ResultAdapter sessionRepo, ChannelSettingsBuilder tracker) {
        super();
        this.sessionRepo = sessionRepo;
        this.tracker = tracker;

        // initial UI state
        UiState initial = new UiState(
                true,
                false,
                false,
                new LoginData("", g_2.b, null, null)
        );
        this.state = Y_2.c(initial);

        this.onStateChanged = new StateListener(this);

        // launch a coroutine in viewModelScope with LoginStateLoader
        H_2.C(
                ViewModelKt.getViewModelScope(this),
                this.onStateChanged,
                null,
                new LoginStateLoader(this, null),
                2
        );
    }
}
