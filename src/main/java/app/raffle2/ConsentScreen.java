/*
 * Renders the deep-link destination. It remembers a response callback built from the repository,
 * the callbacks state and the consents state, then gets the LoyaltyViewModel through a Hilt
 * factory for the current view model store owner. It passes the captured states, the actions, the
 * callback and the view model to BenefitsScreens.DeepLinkScreen. Every group opened here is closed
 * in reverse order before that call, so the screen composes outside them.
 */
package app.raffle2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base.BaseWrapper;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.MutableState;
import app.core.TaggedDelegate;
import app.extras.EmptyCreationExtras;
import app.function.LocalViewModelStoreOwner;
import app.functions.ItemContentSlot;
import app.functions.ValueCallback;
import app.hilt.viewmodel.DelegatingViewModelFactory;
import app.kotlin.Unit;
import app.lifecycle.LifecycleOwnerWrapper;
import app.navigation.DestinationHelper;
import app.reveal.SelectionState2;
import app.ui.CallbackLambda;
import app.util.ParcelComposeUtils;
import app.viewmodel.ItemList;
import app.wrap.ComposableScope;

public final class ConsentScreen implements ItemContentSlot {
    public final TaggedDelegate repository;
    public final MutableState consentsState;
    public final MutableState languageState;
    public final MutableState themeState;
    public final MutableState headerState;
    public final MutableState footerState;
    public final MutableState callbacksState;
    public final SelectionState2 actions;

    public ConsentScreen(TaggedDelegate $repository, MutableState $consentsState, MutableState $languageState, MutableState $themeState, MutableState $headerState, MutableState $footerState, MutableState $callbacksState, SelectionState2 $actions) {
        this.repository = $repository;
        this.consentsState = $consentsState;
        this.languageState = $languageState;
        this.themeState = $themeState;
        this.headerState = $headerState;
        this.footerState = $footerState;
        this.callbacksState = $callbacksState;
        this.actions = $actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposableScope $this$composable = (ComposableScope) obj;
        LifecycleOwnerWrapper it = (LifecycleOwnerWrapper) obj2;
        Composer $composer = (Composer) obj3;
        DestinationHelper.checkComposableParams((Number) obj4, $this$composable, "$this$composable", it, "it");
        $composer.startReplaceGroup(-1279858521);
        TaggedDelegate taggedDelegate = this.repository;
        // The callback is rebuilt only when the repository instance changes or nothing is cached
        // yet. It holds the two state objects themselves, not their values, so later changes to
        // those states are still seen without rebuilding it.
        boolean changedInstance$iv = $composer.changedInstance(taggedDelegate);
        Object it$iv = $composer.rememberedValue();
        if (changedInstance$iv || it$iv == ComposerEmpty.INSTANCE) {
            it$iv = new CallbackLambda((Object) taggedDelegate, (Object) this.callbacksState, (Object) this.consentsState, 6);
            $composer.updateRememberedValue(it$iv);
        }
        ValueCallback onUsercentricsResponse = (ValueCallback) it$iv;
        // Closes the replace group opened for the callback before the view-model lookup opens its
        // own groups.
        $composer.endGroup(false);
        $composer.startGroup(1890788296);
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.current($composer);
        // Fails fast when no owner is provided, because there is no store to hold the view model.
        if (localViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        DelegatingViewModelFactory viewModel$default$iv$iv = ParcelComposeUtils.rememberHiltViewModelFactory(localViewModelStoreOwner, $composer);
        $composer.startGroup(1729797275);
        // Owners that have a default factory supply their own creation extras; all other owners
        // get empty extras.
        BaseWrapper extras$iv = localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        // The view model is obtained for this owner using the factory remembered above and the
        // chosen extras, inside the inner group.
        ViewModel viewModel = ItemList.createViewModel(LoyaltyViewModel.class, localViewModelStoreOwner, viewModel$default$iv$iv, extras$iv, $composer);
        $composer.endGroup(false);
        $composer.endGroup(false);
        LoyaltyViewModel loyaltyViewModel = (LoyaltyViewModel) viewModel;
        // The remembered callback is passed as the response handler, after the states and actions,
        // which are given in the same order as the fields.
        BenefitsScreens.DeepLinkScreen(this.repository, this.consentsState, this.languageState, this.themeState, this.headerState, this.footerState, this.callbacksState, this.actions, onUsercentricsResponse, null, loyaltyViewModel, $composer, 1797552, 0);
        return Unit.INSTANCE;
    }
}
