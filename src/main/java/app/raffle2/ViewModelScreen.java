/*
 * Renders the raffle destination. It gets the RaffleViewModel for the current view model store
 * owner through a Hilt factory, builds a login callback tied to this back-stack entry, and hands
 * both to BodyLayouts.render with the captured padding, state and selection state. The two
 * replaceable groups opened around the view-model lookup are closed before rendering.
 */
package app.raffle2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import app.navigation.routes2.LoginRoute;
import app.raffle4.RaffleViewModel;
import app.raffleui.BodyLayouts;
import app.reveal.SelectionState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import navigation.AppNavigator;

public final class ViewModelScreen implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final AppNavigator repository;
    public final PaddingValues uiState;
    public final State actions;
    public final SelectionState2 navigator;

    /**
     * The parameters land in fields with other names: the padding goes to uiState, the State goes
     * to actions and the selection state goes to navigator.
     */
    public ViewModelScreen(AppNavigator $repository, PaddingValues $navigator, State $uiState, SelectionState2 $actions) {
        this.repository = $repository;
        this.uiState = $navigator;
        this.actions = $uiState;
        this.navigator = $actions;
    }

    @Override
    public final Unit invoke(AnimatedContentScope $this$composable, NavBackStackEntry it, Composer $composer, Integer $changed) {
        $composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, LocalViewModelStoreOwner.$stable);
        // Fails fast when no owner is provided, because there is no store to hold the view model.
        if (localViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        ViewModelProvider.Factory viewModel$default$iv$iv = HiltViewModelKt.createHiltViewModelFactory(localViewModelStoreOwner, $composer, 0);
        $composer.startReplaceableGroup(1729797275);
        // Owners that have a default factory supply their own creation extras; all other owners
        // get empty extras.
        CreationExtras extras$iv = localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The provider returns the instance already in the owner's store for this class, so
        // repeated compositions share one RaffleViewModel.
        ViewModel viewModel = new ViewModelProvider(localViewModelStoreOwner.getViewModelStore(), viewModel$default$iv$iv, extras$iv).get(RaffleViewModel.class);
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        RaffleViewModel raffleViewModel = (RaffleViewModel) viewModel;
        // The login callback is not remembered, so each composition passes a new instance to
        // BodyLayouts.
        Function0<Unit> navigateToLogin = () -> {
            this.repository.navigate(it, LoginRoute.INSTANCE);
            return Unit.INSTANCE;
        };
        // The padding, state and selection state are passed in that order, and null fills the slot
        // just before the view model.
        BodyLayouts.INSTANCE.render(this.uiState, this.actions, this.navigator, navigateToLogin, null, raffleViewModel, $composer, 262144);
        return Unit.INSTANCE;
    }
}
