package app.payback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import entitlements.EntitlementRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/** The PAYBACK vouchers overlay (VouchersRoute): the page address, the PAYBACK session and an App Check token. */
public final class GameViewModel extends ViewModel {

    public final EntitlementRepository repository;

    public final FirebaseAppCheck firebaseManager;

    public final FirebaseRemoteConfig urlSettings;

    public final StateFlow<UiState> state;

    public GameViewModel(EntitlementRepository repository, FirebaseAppCheck firebaseManager, FirebaseRemoteConfig urlSettings) {
        this.repository = repository;
        this.firebaseManager = firebaseManager;
        this.urlSettings = urlSettings;
        // Fields are assigned before this point because the flows below read them.
        Flow<String> flow = FlowKt.flow((collector, continuation) -> FetchAppCheckTokenContinuationKt.fetchAppCheckToken(collector, firebaseManager, continuation));
        // A failed token request is tried again up to three times.
        Flow<String> transformed = FlowKt.retry(flow, 3, (error, continuation) -> true);
        Flow offers = repository.observeAuth();
        // Until the combined flow emits, state holds this UiState with empty strings.
        state = FlowKt.stateIn(PaybackOverlayStateKt.overlayState(offers, transformed, urlSettings.getString("url_payback_vouchers")),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new UiState(true, false, "", "", ""));
    }
}
