/*
 * Renders one navigation destination as either the loyalty overview or the home screen, chosen by
 * a flag fixed at construction. Each branch builds callbacks that open a route from this
 * destination's back-stack entry through the AppNavigator, remembers them in the composer, and
 * passes them to its screen along with a view model made by Hilt for the current view model store
 * owner. Remembered slots are read in sequence during each composition, so the order of the
 * rememberedValue calls inside a branch must not change between compositions.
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

import app.coupon.HomeScreenKt;
import app.coupon.RewardsViewModel;
import app.main.MainScreenRevealState;
import app.navigation.routes2.AccountBalanceRoute;
import app.navigation.routes2.BenefitsDetail;
import app.navigation.routes2.CouponDetail;
import app.navigation.routes2.EcouponsRoute;
import app.navigation.routes2.EntitlementRoute;
import app.navigation.routes2.LoginRoute;
import app.navigation.routes2.MissionDetail;
import app.navigation.routes2.PrizeDetail;
import app.navigation.routes2.Raffle;
import app.navigation.routes2.RedeemGuide;
import app.navigation.routes2.VoucherLoginRoute;
import app.overview.LoyaltyOverviewScreenKt;
import app.overview.LoyaltyOverviewScreenViewModel;
import app.reveal.RevealState;
import coupon.Coupon;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import navigation.AppNavigator;

public final class ConsentNavComposable implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final boolean $useViewModel$inlined;
    /**
     * Padding passed as the first argument to whichever screen is shown.
     */
    public final PaddingValues navigator;
    /**
     * The navigator used by every callback; a new instance invalidates all remembered callbacks.
     */
    public final AppNavigator repository;
    /**
     * Source for MainScreenRevealState, which is rebuilt only when this value changes.
     */
    public final RevealState onAccept;
    /**
     * These five states go to HomeScreen unchanged, in the order they are declared; the overview
     * branch does not use them.
     */
    public final State onDecline;
    public final State onSettings;
    public final State onBack;
    public final State onClose;
    public final State onDismiss;

    public ConsentNavComposable(boolean $useViewModel, PaddingValues $navigator, AppNavigator $repository, RevealState $onAccept, State $onDecline, State $onSettings, State $onBack, State $onClose, State $onDismiss) {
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
    public final Unit invoke(AnimatedContentScope $this$composable, NavBackStackEntry navBackStackEntry, Composer $composer, Integer $changed) {
        // The composer's empty marker; a remembered value equal to it means nothing has been
        // cached in that slot yet.
        Object $composer2 = Composer.Companion.getEmpty();
        // Each branch runs in a group of its own, so a change of the flag replaces the whole tab.
        if (this.$useViewModel$inlined) {
            $composer.startReplaceGroup(1890788296);
            LoyaltyOverviewScreenViewModel homeViewModel = viewModel(LoyaltyOverviewScreenViewModel.class, $composer);
            // Every callback below is cached and rebuilt only when the navigator instance or
            // back-stack entry changes, or when nothing is cached yet.
            boolean changed$iv$iv = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv = $composer.rememberedValue();
            if (changed$iv$iv || it$iv$iv == $composer2) {
                // Opens coupon detail for the given id, with the route's flag set to true.
                it$iv$iv = navigateTo(navBackStackEntry, id -> new CouponDetail(id, true));
                $composer.updateRememberedValue(it$iv$iv);
            }
            Function1<String, Unit> navigateToCoupon = (Function1<String, Unit>) it$iv$iv;
            Object it$iv$iv2 = $composer.rememberedValue();
            if (changed$iv$iv || it$iv$iv2 == $composer2) {
                it$iv$iv2 = navigateTo(navBackStackEntry, MissionDetail::new);
                $composer.updateRememberedValue(it$iv$iv2);
            }
            Function1<String, Unit> navigateToMission = (Function1<String, Unit>) it$iv$iv2;
            // The loyalty overview takes the padding, the view model and the two remembered
            // callbacks.
            LoyaltyOverviewScreenKt.LoyaltyOverviewScreen(this.navigator, homeViewModel, navigateToCoupon, navigateToMission, $composer, 0, 0);
        } else {
            $composer.startReplaceGroup(-551178564);
            // This is the same invalidation rule as in the other branch, computed once and reused
            // for the callbacks remembered directly in this branch. routeHandler computes it again
            // for its own slots.
            boolean changed$iv$iv6 = $composer.changedInstance(this.repository) | $composer.changed(navBackStackEntry);
            Object it$iv$iv6 = $composer.rememberedValue();
            if (changed$iv$iv6 || it$iv$iv6 == $composer2) {
                // The benefits-detail callback takes a Coupon, forwards its uuid and passes null
                // as the route's second argument. The intermediate String callback is built only
                // when the cache is refreshed.
                Function1<String, Unit> toDetail = navigateTo(navBackStackEntry, id -> new BenefitsDetail(id, null, true));
                it$iv$iv6 = (Function1<Coupon, Unit>) coupon -> toDetail.invoke(coupon.getUuid());
                $composer.updateRememberedValue(it$iv$iv6);
            }
            Function1<Coupon, Unit> navigateToAutoLogin = (Function1<Coupon, Unit>) it$iv$iv6;
            // Each routeHandler call takes the next remembered slot, so these five calls must keep
            // this order between the callbacks remembered around them.
            Function0<Unit> navigateToLogin = routeHandler(navBackStackEntry, LoginRoute.INSTANCE, $composer);
            Function0<Unit> navigateToVoucherLogin = routeHandler(navBackStackEntry, VoucherLoginRoute.INSTANCE, $composer);
            Function0<Unit> navigateToAccountBalance2 = routeHandler(navBackStackEntry, AccountBalanceRoute.INSTANCE, $composer);
            Function0<Unit> navigateToNonCodedVouchers = routeHandler(navBackStackEntry, EcouponsRoute.INSTANCE, $composer);
            Function0<Unit> navigateToBenefitsDrawerScreen = routeHandler(navBackStackEntry, EntitlementRoute.INSTANCE, $composer);
            Object it$iv$iv7 = $composer.rememberedValue();
            if (changed$iv$iv6 || it$iv$iv7 == $composer2) {
                // This callback opens PrizeDetail for the id it receives; the next two open
                // RedeemGuide and Raffle.
                it$iv$iv7 = navigateTo(navBackStackEntry, PrizeDetail::new);
                $composer.updateRememberedValue(it$iv$iv7);
            }
            Function1<String, Unit> navigateToAccountBalance3 = (Function1<String, Unit>) it$iv$iv7;
            Object it$iv$iv8 = $composer.rememberedValue();
            if (changed$iv$iv6 || it$iv$iv8 == $composer2) {
                it$iv$iv8 = navigateTo(navBackStackEntry, RedeemGuide::new);
                $composer.updateRememberedValue(it$iv$iv8);
            }
            Function1<String, Unit> navigateToDisclaimers = (Function1<String, Unit>) it$iv$iv8;
            Object it$iv$iv9 = $composer.rememberedValue();
            if (changed$iv$iv6 || it$iv$iv9 == $composer2) {
                it$iv$iv9 = navigateTo(navBackStackEntry, Raffle::new);
                $composer.updateRememberedValue(it$iv$iv9);
            }
            Function1<String, Unit> navigateToProfilesScreen2 = (Function1<String, Unit>) it$iv$iv9;
            // Here the view model is fetched after the callbacks, unlike the other branch.
            RewardsViewModel rewardsViewModel = viewModel(RewardsViewModel.class, $composer);
            Object revealState = $composer.rememberedValue();
            // The reveal state has its own slot and is rebuilt only when onAccept changes, not
            // when the navigator or the entry changes.
            if ($composer.changed(this.onAccept) || revealState == $composer2) {
                revealState = new MainScreenRevealState(this.onAccept);
                $composer.updateRememberedValue(revealState);
            }
            // The final 1 << 16 sets bit 16, which matches the position of the null argument when
            // counting from 0 at the padding, so that parameter takes its default.
            HomeScreenKt.HomeScreen(this.navigator, (MainScreenRevealState) revealState, this.onDecline, this.onSettings, this.onBack, this.onClose, this.onDismiss, navigateToAutoLogin, navigateToLogin, navigateToVoucherLogin, navigateToAccountBalance2, navigateToNonCodedVouchers, navigateToBenefitsDrawerScreen, navigateToAccountBalance3, navigateToDisclaimers, navigateToProfilesScreen2, null, rewardsViewModel, $composer, 0, 0, 1 << 16);
        }
        // This single call closes the replace group that either branch opened, so each branch must
        // open exactly one group.
        $composer.endReplaceGroup();
        return Unit.INSTANCE;
    }

    /** A callback that opens the route built from its argument, from this tab's entry. */
    private <T> Function1<String, Unit> navigateTo(NavBackStackEntry entry, Function1<String, T> route) {
        return id -> {
            // The route object is built from the id at call time, so each invocation navigates
            // with a fresh route.
            this.repository.navigate(entry, route.invoke(id));
            return Unit.INSTANCE;
        };
    }

    /** A remembered callback that opens [route] from this tab's entry. */
    private Function0<Unit> routeHandler(NavBackStackEntry entry, Object route, Composer $composer) {
        Object handler = $composer.rememberedValue();
        // The non-short-circuit | makes both change checks run every time, so the composer records
        // both inputs and the later slots stay aligned.
        if ($composer.changedInstance(this.repository) | $composer.changed(entry) || handler == Composer.Companion.getEmpty()) {
            handler = (Function0<Unit>) () -> {
                this.repository.navigate(entry, route);
                return Unit.INSTANCE;
            };
            $composer.updateRememberedValue(handler);
        }
        return (Function0<Unit>) handler;
    }

    /** The tab entry's view model, made by the Hilt factory of the view model store owner. */
    private static <T extends ViewModel> T viewModel(Class<T> viewModelClass, Composer $composer) {
        ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, LocalViewModelStoreOwner.$stable);
        // Fails fast when no owner is provided, because there is no store to hold the view model.
        if (localViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(localViewModelStoreOwner, $composer, 0);
        // Owners that have a default factory supply their own creation extras; all other owners
        // get empty extras.
        CreationExtras extras$iv = localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // ViewModelProvider returns the instance already in the owner's store for this class and
        // creates it with the Hilt factory only on the first request, so later compositions share
        // one view model.
        return new ViewModelProvider(localViewModelStoreOwner.getViewModelStore(), factory, extras$iv).get(viewModelClass);
    }
}
