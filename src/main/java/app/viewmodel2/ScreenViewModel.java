package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.adapter2.ListResolver;
import app.adapter2.ModelHolder;
import app.adapter2.ScreenModelFactory;
import app.data.ListRepository;
import app.shoppinglist.ShoppingList;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import profile.ProfileHelper;
import sessions.SessionWrapper;

/**
 * Screen state starts as INITIAL; list observation begins as soon as the model is built.
 */
public final class ScreenViewModel extends ViewModel {
    public final ListRepository analytics;
    public final SessionWrapper screenRepository;
    public final ProfileHelper cache;
    public final ScreenModelFactory settings;
    public final ScreenModelFactory session;
    public final ListResolver clock;
    public final ScreenModelFactory tracker;
    public final ScreenModelFactory preferences;
    public final ModelHolder configA;
    public final ModelHolder configB;
    public final ScreenModelFactory network;
    public final ScreenModelFactory logger;
    public final Function0<Unit> navigator;
    public final MutableStateFlow<ListScreenState> state;

    public ScreenViewModel(ListRepository analytics, SessionWrapper screenRepository, ProfileHelper cache, ScreenModelFactory settings, ScreenModelFactory session, ListResolver clock, ScreenModelFactory tracker, ScreenModelFactory preferences, ModelHolder configA, ModelHolder configB, ScreenModelFactory network, ScreenModelFactory logger, Function0<Unit> navigator) {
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
        // The state must exist before the launch below, since the coroutine may write to it right
        // away.
        this.state = StateFlowKt.MutableStateFlow(ScreenState.INITIAL);
        // Launched in the view model scope, so observation is cancelled when the model is cleared;
        // context and start mode are the defaults.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ObserveListsCoroutineKt.ObserveListsCoroutine(this, c));
    }

    /** The options' rename dialog confirmed: the list takes the new name in the store. */
    public final void onRenameListConfirmed(ShoppingList list, String name) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> cache.listDao.renameShoppingList(list, name, c));
    }

    /** The delete dialog confirmed: the list goes, then another list becomes the active one (RefreshListCoroutine). */
    public final void oDeleteListConfirmed(ShoppingList list) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RefreshListCoroutineKt.RefreshListCoroutine(this, list, c));
    }

    /** The leave dialog confirmed: the user leaves the list, then another list becomes the active one. */
    public final void onLeaveListConfirmed(ShoppingList list) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RefreshListCoroutineKt.LeaveListCoroutine(this, list, c));
    }
}
