/*
 * Composes the content of one of three destinations, chosen by mode, and these differ by the view
 * model they use: ScreenViewModel, SessionCallbackViewModel or PaybackViewModel. Each branch casts
 * and checks its four arguments, takes the ViewModelStoreOwner from the composition, and gets the
 * view model through a Hilt factory. It then builds click handlers from the shared TaggedDelegate
 * and passes them, together with the stored navigation action, to the screen function. The
 * NavigationHandler constructor always selects the default branch, and the other constructor takes
 * the mode directly.
 */
package app.navigation.graph;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.i0_2;
import app.callback2.SessionCallbackViewModel;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.core.TaggedDelegate;
import app.entries.LifecycleOwnerWrapper;
import app.extras.EmptyCreationExtras;
import app.extras.ViewModelExtras;
import app.function.LocalViewModelStoreOwner;
import app.functions.ClickAction;
import app.functions.ItemContentSlot;
import app.hilt.HiltFactories;
import app.hilt.viewmodel.DelegatingViewModelFactory;
import app.lang.Unit;
import app.navigation.actions.NavigationHandler;
import app.navigation.args.DestinationHelper;
import app.wrap.ComposableScope;
import app.payback.PaybackViewModel;
import app.serial.internal.ValueRange;
import app.session.SessionScreen;
import app.topbar.TopBarKt;
import app.ui.list.ItemList;
import app.viewmodel2.ScreenViewModel;

public final class RouteContentComposable implements ItemContentSlot {

    /**
     * Passed to every screen as its first argument. Mode 1 also casts it to NavigationHandler, so
     * in that mode it must be one.
     */
    public final ClickAction navigation;

    /**
     * The source of the remembered route handlers and callbacks that each branch creates during
     * composition.
     */
    public final TaggedDelegate taggedDelegate;

    // selects which destination's content is composed
    public final int mode;

    /**
     * Fixes mode at 2, so invoke always takes the default branch, which shows the PaybackViewModel
     * content.
     */
    public RouteContentComposable(NavigationHandler navigation, TaggedDelegate taggedDelegate) {
        this.mode = 2;
        this.navigation = navigation;
        this.taggedDelegate = taggedDelegate;
    }

    /**
     * Any mode other than 0 and 1 takes the same path as 2.
     */
    public RouteContentComposable(TaggedDelegate taggedDelegate, ClickAction navigation, int mode) {
        this.mode = mode;
        this.taggedDelegate = taggedDelegate;
        this.navigation = navigation;
    }

    /**
     * Each branch reads the arguments as composable scope, back stack entry, composer and a
     * Number; an argument of the wrong type throws ClassCastException. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                ComposableScope composable = (ComposableScope) obj;
                LifecycleOwnerWrapper entry = (LifecycleOwnerWrapper) obj2;
                Composer composer = (Composer) obj3;
                DestinationHelper.checkArguments((Number) obj4, composable, "$this$composable", entry, "it");
                // This group is closed by the second endGroup after the view model is obtained.
                // Group keys must stay the same across compositions so the composer can match its
                // stored state.
                composer.startGroup(1890788296);
                i0_2 owner = LocalViewModelStoreOwner.current(composer);
                // Without a ViewModelStoreOwner in the composition no view model can be scoped, so
                // composing this destination fails with IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                DelegatingViewModelFactory factory = HiltFactories.createFactory(owner, composer);
                composer.startGroup(1729797275);
                // Owners that are j_2 supply their extras through d(); any other owner gets
                // EmptyCreationExtras.
                ViewModelExtras extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).d() : EmptyCreationExtras.INSTANCE;
                // Obtains the ScreenViewModel for this owner, using the Hilt factory and the
                // chosen extras.
                c0_2 viewModel = ItemList.obtainViewModel(ScreenViewModel.class, owner, factory, extras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                ScreenViewModel screenViewModel = (ScreenViewModel) viewModel;
                InviteRoute inviteRoute = InviteRoute.INSTANCE;
                TaggedDelegate taggedDelegate = this.taggedDelegate;
                // The three handlers are remembered in a fixed order on every composition.
                // Reordering them or making one conditional would misalign the composer's stored
                // values.
                ClickAction inviteHandler = taggedDelegate.rememberRouteHandler(inviteRoute, composer, 6);
                ClickAction myListsHandler = taggedDelegate.rememberRouteHandler(MyListsRoute.INSTANCE, composer, 6);
                ClickAction participantsHandler = taggedDelegate.rememberRouteHandler(ParticipantsRoute.INSTANCE, composer, 6);
                // The handlers go in the order my lists, participants, invite, which is not the
                // order they were created in.
                ItemList.Screen(this.navigation, myListsHandler, participantsHandler, inviteHandler, null, screenViewModel, composer, 0);
                return Unit.INSTANCE;
            case 1:
                ComposableScope composable2 = (ComposableScope) obj;
                LifecycleOwnerWrapper entry2 = (LifecycleOwnerWrapper) obj2;
                Composer composer2 = (Composer) obj3;
                DestinationHelper.checkArguments((Number) obj4, composable2, "$this$composable", entry2, "it");
                TaggedDelegate taggedDelegate2 = this.taggedDelegate;
                // Remembered before the replace group, so its slot always comes ahead of the
                // remembered action.
                ClickAction callbackHandler = taggedDelegate2.rememberCallback(composer2);
                composer2.startReplaceGroup(-1842720474);
                ClickAction navigation = this.navigation;
                // Uses | rather than || so both changed calls run every time. Short-circuiting
                // would skip one comparison and shift the values the composer keeps.
                boolean changed = composer2.changed(navigation) | composer2.changed(taggedDelegate2);
                Object remembered = composer2.rememberedValue();
                // Builds the action on first composition, when the slot holds ComposerEmpty.VALUE,
                // or when navigation or the delegate has changed. Otherwise the stored instance is
                // reused.
                if (changed || remembered == ComposerEmpty.VALUE) {
                    // Casts navigation to NavigationHandler, so any other ClickAction throws
                    // ClassCastException here.
                    remembered = new ValueRange(19, (NavigationHandler) navigation, taggedDelegate2);
                    composer2.updateRememberedValue(remembered);
                }
                ClickAction rememberedAction = (ClickAction) remembered;
                composer2.endGroup(false);
                composer2.startGroup(1890788296);
                i0_2 owner2 = LocalViewModelStoreOwner.current(composer2);
                if (owner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                DelegatingViewModelFactory factory2 = HiltFactories.createFactory(owner2, composer2);
                composer2.startGroup(1729797275);
                ViewModelExtras extras2 = owner2 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner2).d() : EmptyCreationExtras.INSTANCE;
                // Same owner lookup as mode 0, but keyed to SessionCallbackViewModel, so the same
                // owner supplies a separate view model type.
                c0_2 viewModel2 = ItemList.obtainViewModel(SessionCallbackViewModel.class, owner2, factory2, extras2, composer2);
                composer2.endGroup(false);
                composer2.endGroup(false);
                SessionScreen.Content(callbackHandler, rememberedAction, null, (SessionCallbackViewModel) viewModel2, composer2, 0);
                return Unit.INSTANCE;
            default:
                ComposableScope composable3 = (ComposableScope) obj;
                LifecycleOwnerWrapper entry3 = (LifecycleOwnerWrapper) obj2;
                Composer composer3 = (Composer) obj3;
                DestinationHelper.checkArguments((Number) obj4, composable3, "$this$composable", entry3, "it");
                TaggedDelegate taggedDelegate3 = this.taggedDelegate;
                // Two calls are made in a fixed order. The first result is passed second in the
                // Content call and the second result third.
                ClickAction firstCallback = taggedDelegate3.rememberCallback(composer3);
                ClickAction secondCallback = taggedDelegate3.rememberCallback(composer3);
                composer3.startGroup(1890788296);
                i0_2 owner3 = LocalViewModelStoreOwner.current(composer3);
                if (owner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                DelegatingViewModelFactory factory3 = HiltFactories.createFactory(owner3, composer3);
                composer3.startGroup(1729797275);
                ViewModelExtras extras3 = owner3 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner3).d() : EmptyCreationExtras.INSTANCE;
                // Obtains the PaybackViewModel for this owner, using the same factory and extras
                // path as the other branches.
                c0_2 viewModel3 = ItemList.obtainViewModel(PaybackViewModel.class, owner3, factory3, extras3, composer3);
                composer3.endGroup(false);
                composer3.endGroup(false);
                PaybackViewModel paybackViewModel = (PaybackViewModel) viewModel3;
                TopBarKt.Content(this.navigation, firstCallback, secondCallback, null, paybackViewModel, composer3, 0, 8);
                return Unit.INSTANCE;
        }
    }
}
