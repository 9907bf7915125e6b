package app.raffle2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base.BaseWrapper;
import app.compose.Composer;
import app.compose.State;
import app.core.TaggedDelegate;
import app.extras.EmptyCreationExtras;
import app.function.LocalViewModelStoreOwner;
import app.functions.ClickAction;
import app.functions.ItemContentSlot;
import app.hilt.viewmodel.DelegatingViewModelFactory;
import app.kotlin.Unit;
import app.layout.PaddingValues;
import app.lifecycle.LifecycleOwnerWrapper;
import app.navigation.DestinationHelper;
import app.navigation.routes2.LoginRoute;
import app.raffle4.RaffleViewModel;
import app.raffleui.BodyLayouts;
import app.reveal.SelectionState2;
import app.util.ParcelComposeUtils;
import app.viewmodel.ItemList;
import app.wrap.ComposableScope;

/**
 * Destination content that shows the raffle body with a RaffleViewModel from the current store
 * owner and a login route handler.
 */
public final class ViewModelScreen implements ItemContentSlot {
    public final TaggedDelegate repository;
    public final PaddingValues uiState;
    public final State actions;
    public final SelectionState2 navigator;

    /**
     * The fields are named unlike their parameters: uiState holds the padding, actions the state
     * and navigator the selection state.
     */
    public ViewModelScreen(TaggedDelegate $repository, PaddingValues $navigator, State $uiState, SelectionState2 $actions) {
        this.repository = $repository;
        this.uiState = $navigator;
        this.actions = $uiState;
        this.navigator = $actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposableScope $this$composable = (ComposableScope) obj;
        LifecycleOwnerWrapper it = (LifecycleOwnerWrapper) obj2;
        Composer $composer = (Composer) obj3;
        DestinationHelper.checkComposableParams((Number) obj4, $this$composable, "$this$composable", it, "it");
        $composer.startGroup(1890788296);
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.current($composer);
        // Without a ViewModelStoreOwner in composition this fails at once.
        if (localViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        DelegatingViewModelFactory viewModel$default$iv$iv = ParcelComposeUtils.rememberHiltViewModelFactory(localViewModelStoreOwner, $composer);
        $composer.startGroup(1729797275);
        // Owners with a default factory contribute their creation extras; other owners fall back
        // to empty extras.
        BaseWrapper extras$iv = localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        ViewModel viewModel = ItemList.createViewModel(RaffleViewModel.class, localViewModelStoreOwner, viewModel$default$iv$iv, extras$iv, $composer);
        $composer.endGroup(false);
        $composer.endGroup(false);
        RaffleViewModel raffleViewModel = (RaffleViewModel) viewModel;
        ClickAction navigateToLogin = this.repository.rememberRouteHandler(LoginRoute.INSTANCE, $composer, 0);
        // Arguments follow the field contents: padding, then state, selection state, login action
        // and the view model.
        BodyLayouts.render(this.uiState, this.actions, this.navigator, navigateToLogin, null, raffleViewModel, $composer, 262144);
        return Unit.INSTANCE;
    }
}
