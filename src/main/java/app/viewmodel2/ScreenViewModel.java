package app.viewmodel2;

import analytics.Analytics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.adapter2.ListResolver;
import app.adapter2.ModelHolder;
import app.adapter2.ResultAdapter;
import app.adapter2.ScreenModelFactory;
import app.entitlement.sync.EntitlementSyncer;
import channels.ChannelSettingsBuilder;
import flows.FlowExtensions;
import flows.MutableStateFlow;
import links.DynamicLinksHandler;
import profile.ProfileHelper;
import scopes.CoroutineBuilders;

/**
 * Screen state starts as INITIAL; list observation begins as soon as the model is built.
 */
public final class ScreenViewModel extends ViewModel {
    public final Analytics analytics;
    public final EntitlementSyncer screenRepository;
    public final ProfileHelper cache;
    public final ScreenModelFactory settings;
    public final ScreenModelFactory session;
    public final ListResolver clock;
    public final ScreenModelFactory tracker;
    public final ResultAdapter preferences;
    public final ModelHolder configA;
    public final ModelHolder configB;
    public final ScreenModelFactory network;
    public final ScreenModelFactory logger;
    public final DynamicLinksHandler navigator;
    public final ChannelSettingsBuilder dispatcher;
    public final MutableStateFlow state;

    public ScreenViewModel(Analytics analytics, EntitlementSyncer screenRepository, ProfileHelper cache, ScreenModelFactory settings, ScreenModelFactory session, ListResolver clock, ScreenModelFactory tracker, ResultAdapter preferences, ModelHolder configA, ModelHolder configB, ScreenModelFactory network, ScreenModelFactory logger, DynamicLinksHandler navigator, ChannelSettingsBuilder dispatcher) {
        this.analytics = analytics;
        this.screenRepository = screenRepository;
        this.cache = cache;
        this.settings = settings;
        this.session = session;
        this.clock = clock;
        this.tracker = tracker;
        this.preferences = preferences;
        this.configA = configA;
        this.configB = configB;
        this.network = network;
        this.logger = logger;
        this.navigator = navigator;
        this.dispatcher = dispatcher;
        // The state must exist before the launch below, since the coroutine may write to it right
        // away.
        this.state = FlowExtensions.mutableStateFlow(ScreenState.INITIAL);
        // Launched in the view model scope, so observation is cancelled when the model is cleared;
        // the 3 leaves context and start mode at their defaults.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ObserveListsCoroutine(this, null), 3);
    }
}
