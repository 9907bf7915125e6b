package app.raffle2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base.BaseWrapper;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerSentinel;
import app.compose.State;
import app.core.TaggedDelegate;
import app.coupon.HomeScreenKt;
import app.coupon.RewardsViewModel;
import app.extras.EmptyCreationExtras;
import app.function.LocalViewModelStoreOwner;
import app.functions.ClickAction;
import app.functions.ItemContentSlot;
import app.functions.ValueCallback;
import app.hilt.viewmodel.DelegatingViewModelFactory;
import app.home.HomeViewModel;
import app.kotlin.Unit;
import app.layout.PaddingValues;
import app.lifecycle.LifecycleOwnerWrapper;
import app.logging.CrashLogger;
import app.navigation.DestinationHelper;
import app.navigation.routes.BrochureNavigationCallback;
import app.navigation.routes2.AccountBalanceRoute;
import app.navigation.routes2.EcouponsRoute;
import app.navigation.routes2.EntitlementRoute;
import app.navigation.routes2.LoginRoute;
import app.navigation.routes2.VoucherLoginRoute;
import app.reveal.RevealableState;
import app.util.ParcelComposeUtils;
import app.viewmodel.ItemList;
import app.wrap.ComposableScope;

/**
 * Navigation destination content that builds either the view-model-backed screen or the home
 * screen, based on the inlined flag.
 */
public final class ConsentNavComposable implements ItemContentSlot {
    public final boolean $useViewModel$inlined;
    public final PaddingValues navigator;
    public final TaggedDelegate repository;
    public final RevealableState onAccept;
    public final State onDecline;
    public final State onSettings;
    public final State onBack;
    public final State onClose;
    public final State onDismiss;

    public ConsentNavComposable(boolean $useViewModel, PaddingValues $navigator, TaggedDelegate $repository, RevealableState $onAccept, State $onDecline, State $onSettings, State $onBack, State $onClose, State $onDismiss) {
        this.$useViewModel$inlined = $useViewModel;
        this.navigator = $navigator;
        this.repository = $repository;
        this.onAccept = $onAccept;
        this.onDecline = $onDecline;
        this.onSettings = $onSettings;
        this.onBack = $onBack;
        this.onClose = $onClose;
        this.onDismiss = $onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposableScope $this$composable = (ComposableScope) obj;
        LifecycleOwnerWrapper navBackStackEntry = (LifecycleOwnerWrapper) obj2;
        Composer $composer = (Composer) obj3;
        // Runs before any composition work on the scope and back-stack entry arguments.
        DestinationHelper.checkComposableParams((Number) obj4, $this$composable, "$this$composable", navBackStackEntry, "navBackStackEntry");
        $composer.startReplaceGroup(-551244773);
        ComposerSentinel $composer2 = ComposerEmpty.INSTANCE;
        // The two branches open and close different groups, so the group structure depends on this
        // flag and must stay balanced in each.
        if (this.$useViewModel$inlined) {
            $composer.startGroup(1890788296);
            ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.current($composer);
            // No ViewModelStoreOwner in composition is a hard error; nothing is created without
            // one.
            if (localViewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            DelegatingViewModelFactory viewModel$default$iv$iv = ParcelComposeUtils.rememberHiltViewModelFactory(localViewModelStoreOwner, $composer);
            $composer.startGroup(1729797275);
            // An owner with a default factory passes along its creation extras; any other owner
            // gets empty extras.
            BaseWrapper extras$iv = localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
            ViewModel viewModel = ItemList.createViewModel(HomeViewModel.class, localViewModelStoreOwner, viewModel$default$iv$iv, extras$iv, $composer);
            $composer.endGroup(false);
            $composer.endGroup(false);
            HomeViewModel homeViewModel = (HomeViewModel) viewModel;
            $composer.startReplaceGroup(-551240258);
            // Every callback below is cached and rebuilt only when the repository instance or
            // back-stack entry changes, or when nothing is cached yet.
            boolean changed$iv$iv = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv = $composer.rememberedValue();
            // The sentinel comparison covers the first composition, when no value has been
            // remembered.
            if (changed$iv$iv || it$iv$iv == $composer2) {
                // The last constructor argument chooses the destination; 7 to 11 serve this branch
                // and 12 to 15 the other one.
                it$iv$iv = new BrochureNavigationCallback(this.repository, navBackStackEntry, 7);
                $composer.updateRememberedValue(it$iv$iv);
            }
            ValueCallback navigateToAccountBalance = (ValueCallback) it$iv$iv;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551231864);
            boolean changed$iv$iv2 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv2 = $composer.rememberedValue();
            if (changed$iv$iv2 || it$iv$iv2 == $composer2) {
                it$iv$iv2 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 8);
                $composer.updateRememberedValue(it$iv$iv2);
            }
            ValueCallback navigateToEGiftCard = (ValueCallback) it$iv$iv2;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551201459);
            boolean changed$iv$iv3 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv3 = $composer.rememberedValue();
            if (changed$iv$iv3 || it$iv$iv3 == $composer2) {
                it$iv$iv3 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 9);
                $composer.updateRememberedValue(it$iv$iv3);
            }
            ValueCallback navigateToELibrary = (ValueCallback) it$iv$iv3;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551222820);
            boolean changed$iv$iv4 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv4 = $composer.rememberedValue();
            if (changed$iv$iv4 || it$iv$iv4 == $composer2) {
                it$iv$iv4 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 10);
                $composer.updateRememberedValue(it$iv$iv4);
            }
            ValueCallback navigateToEmailMarketing = (ValueCallback) it$iv$iv4;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551211969);
            boolean changed$iv$iv5 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv5 = $composer.rememberedValue();
            if (changed$iv$iv5 || it$iv$iv5 == $composer2) {
                it$iv$iv5 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 11);
                $composer.updateRememberedValue(it$iv$iv5);
            }
            ValueCallback navigateToProfilesScreen = (ValueCallback) it$iv$iv5;
            $composer.endGroup(false);
            // The five remembered callbacks are passed in this order, followed by the
            // HomeViewModel taken from the owner.
            CrashLogger.show(this.navigator, navigateToAccountBalance, navigateToEGiftCard, navigateToELibrary, navigateToEmailMarketing, navigateToProfilesScreen, null, homeViewModel, $composer, 16777216, 64);
            $composer.endGroup(false);
        } else {
            // This endGroup closes the replace group from the top, which the other branch closes
            // at its end.
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551178564);
            boolean changed$iv$iv6 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv6 = $composer.rememberedValue();
            if (changed$iv$iv6 || it$iv$iv6 == $composer2) {
                it$iv$iv6 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 12);
                $composer.updateRememberedValue(it$iv$iv6);
            }
            ValueCallback navigateToAutoLogin = (ValueCallback) it$iv$iv6;
            $composer.endGroup(false);
            // These route handlers are created through the repository itself instead of the
            // remembered-callback pattern above.
            ClickAction navigateToLogin = this.repository.rememberRouteHandler(LoginRoute.INSTANCE, $composer, 0);
            ClickAction navigateToVoucherLogin = this.repository.rememberRouteHandler(VoucherLoginRoute.INSTANCE, $composer, 0);
            ClickAction navigateToAccountBalance2 = this.repository.rememberRouteHandler(AccountBalanceRoute.INSTANCE, $composer, 0);
            ClickAction navigateToNonCodedVouchers = this.repository.rememberRouteHandler(EcouponsRoute.INSTANCE, $composer, 0);
            ClickAction navigateToBenefitsDrawerScreen = this.repository.rememberRouteHandler(EntitlementRoute.INSTANCE, $composer, 0);
            $composer.startReplaceGroup(-551148704);
            boolean changed$iv$iv7 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv7 = $composer.rememberedValue();
            if (changed$iv$iv7 || it$iv$iv7 == $composer2) {
                it$iv$iv7 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 13);
                $composer.updateRememberedValue(it$iv$iv7);
            }
            ValueCallback navigateToAccountBalance3 = (ValueCallback) it$iv$iv7;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551138877);
            boolean changed$iv$iv8 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv8 = $composer.rememberedValue();
            if (changed$iv$iv8 || it$iv$iv8 == $composer2) {
                it$iv$iv8 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 14);
                $composer.updateRememberedValue(it$iv$iv8);
            }
            ValueCallback navigateToDisclaimers = (ValueCallback) it$iv$iv8;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-551129383);
            boolean changed$iv$iv9 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv9 = $composer.rememberedValue();
            if (changed$iv$iv9 || it$iv$iv9 == $composer2) {
                it$iv$iv9 = new BrochureNavigationCallback(this.repository, navBackStackEntry, 15);
                $composer.updateRememberedValue(it$iv$iv9);
            }
            ValueCallback navigateToProfilesScreen2 = (ValueCallback) it$iv$iv9;
            $composer.endGroup(false);
            // Here the view model is fetched after the callbacks, unlike the other branch, so
            // group keys and order differ between the two branches.
            $composer.startGroup(1890788296);
            ViewModelStoreOwner localViewModelStoreOwner2 = LocalViewModelStoreOwner.current($composer);
            if (localViewModelStoreOwner2 == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            DelegatingViewModelFactory viewModel$default$iv = ParcelComposeUtils.rememberHiltViewModelFactory(localViewModelStoreOwner2, $composer);
            $composer.startGroup(1729797275);
            BaseWrapper extras$iv2 = localViewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner2).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
            ViewModel viewModel2 = ItemList.createViewModel(RewardsViewModel.class, localViewModelStoreOwner2, viewModel$default$iv, extras$iv2, $composer);
            $composer.endGroup(false);
            $composer.endGroup(false);
            RewardsViewModel rewardsViewModel = (RewardsViewModel) viewModel2;
            // The flags consent and dismiss states are passed before the navigation callbacks,
            // then the RewardsViewModel last.
            HomeScreenKt.HomeScreen(this.navigator, this.onAccept, this.onDecline, this.onSettings, this.onBack, this.onClose, this.onDismiss, navigateToAutoLogin, navigateToLogin, navigateToVoucherLogin, navigateToAccountBalance2, navigateToNonCodedVouchers, navigateToBenefitsDrawerScreen, navigateToAccountBalance3, navigateToDisclaimers, navigateToProfilesScreen2, null, rewardsViewModel, $composer, 0, 16777216);
        }
        return Unit.INSTANCE;
    }
}
