/*
 * Acts as the component of one activity and supplies what the view model factories need.
 * DependencyContainer's builder creates it with the singleton component and the retained
 * container. getHiltInternalFactoryFactory then takes the key map from buildFlags and a view model
 * component builder bound to the singleton component, and passes both to
 * DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance. Nothing is cached: every
 * call rebuilds the key map, and each request for a builder or a ScreenOrientationActivityTrait
 * returns a new object.
 */
package app.di;

import app.lifecycle.LifecycleMarker;
import app.raffle2.ConsentTag;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;
import orientation.ScreenOrientationActivityTrait;

/**
 * Component of one activity: its own objects, and the singleton component's. It hands the view
 * model factories the keys of the view models that ViewModelComponentImpl builds.
 */
public final class FeatureFlagsProvider implements DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, ActivityComponent, ConsentTag, LifecycleMarker {
    /**
     * Singleton component; each ViewModelComponentImpl.Builder made here receives it.
     */
    public final SingletonComponentImpl scope;
    /**
     * Activity-retained container that built this component.
     */
    public final DependencyContainer registry;

    /**
     * Called from DependencyContainer's builder; both references are stored as given and cannot be
     * replaced, since the fields are final.
     */
    public FeatureFlagsProvider(SingletonComponentImpl scope, DependencyContainer registry) {
        super();
        this.scope = scope;
        this.registry = registry;
    }

    /**
     * Builds a fixed set of 62 string keys, each mapped to true, and wraps the finished map in a
     * LazyClassKeyMap (looked up by class name).
     */
    public final Map<Class<?>, Boolean> buildFlags() {
        // The 62 here must match the number of put calls; adding a key means raising it too.
        // Keys are view model class names (the R8 names of classes that exist nowhere in this tree stay).
        MapBuilder<String, Boolean> asdasdasd = MapBuilder.newMapBuilder(62);
        // Each key is a fully qualified class name string, and every value is true, so entries
        // differ only by key.
        asdasdasd.put("bf.J", true);
        asdasdasd.put("df.d", true);
        asdasdasd.put("app.coupon.RewardsViewModel", true);
        asdasdasd.put("nf.h", true);
        asdasdasd.put("of.c", true);
        asdasdasd.put("pf.f", true);
        asdasdasd.put("qf.l", true);
        asdasdasd.put("app.callback2.SessionCallbackViewModel", true);
        asdasdasd.put("uf.e", true);
        asdasdasd.put("app.prize3.PrizeViewModel", true);
        asdasdasd.put("yf.i", true);
        asdasdasd.put("Ef.f", true);
        asdasdasd.put("app.viewmodel.StateViewModel", true);
        asdasdasd.put("app.itemsheet.ProductDetailViewModel", true);
        asdasdasd.put("ff.u", true);
        asdasdasd.put("app.coupon.ui.CouponViewModel", true);
        asdasdasd.put("gf.K", true);
        asdasdasd.put("if.N", true);
        asdasdasd.put("app.raffle2.LoyaltyViewModel", true);
        asdasdasd.put("app.auth.ui.MarketsViewModel", true);
        asdasdasd.put("app.ui.card.ListDetailViewModel", true);
        asdasdasd.put("app.ui.state.PostalSearchViewModel", true);
        asdasdasd.put("app.account.AccountViewModel", true);
        asdasdasd.put("app.account.SettingsViewModel", true);
        asdasdasd.put("Rf.a", true);
        asdasdasd.put("app.legal.LegalLinksViewModel", true);
        asdasdasd.put("Rf.b", true);
        asdasdasd.put("app.wallet.NotificationViewModel", true);
        asdasdasd.put("bg.k", true);
        asdasdasd.put("hg.o", true);
        asdasdasd.put("ig.b", true);
        asdasdasd.put("jg.v0", true);
        asdasdasd.put("xg.p", true);
        asdasdasd.put("yg.c", true);
        asdasdasd.put("zg.w", true);
        asdasdasd.put("Ag.C", true);
        asdasdasd.put("Bg.t", true);
        asdasdasd.put("Cg.e", true);
        asdasdasd.put("Ig.c", true);
        asdasdasd.put("app.invite.ChatViewModel", true);
        asdasdasd.put("app.lists.ListsViewModel", true);
        asdasdasd.put("Og.u", true);
        asdasdasd.put("app.participants.LoginViewModel", true);
        asdasdasd.put("app.shopping.ui.ShoppingViewModel", true);
        asdasdasd.put("Sg.P", true);
        // The view models of this tree whose R8 key above is not known.
        asdasdasd.put("app.ui6.CategoryViewModel", true);
        asdasdasd.put("app.offers2.RaffleViewModel", true);
        asdasdasd.put("app.home.screen.HomeScreenViewModel", true);
        asdasdasd.put("app.home.screen.ShoppingListViewModel", true);
        asdasdasd.put("app.grocery.ShoppingListViewModel", true);
        asdasdasd.put("itemdetails.ItemDetailsViewModel", true);
        asdasdasd.put("ui.entitlements.EntitlementsViewModel", true);
        asdasdasd.put("app.entitlement.ui.EntitlementViewModel", true);
        asdasdasd.put("app.consent.UsercentricsViewModel", true);
        asdasdasd.put("app.employee.EmployeeCardViewModel", true);
        asdasdasd.put("app.overview.LoyaltyOverviewScreenViewModel", true);
        asdasdasd.put("app.payback.GameViewModel", true);
        asdasdasd.put("app.ecoupons.EcouponsViewModel", true);
        asdasdasd.put("login.LoginViewModel", true);
        asdasdasd.put("app.raffle4.RaffleViewModel", true);
        asdasdasd.put("app.coupon.ui.MissionViewModel", true);
        asdasdasd.put("raffles.RaffleViewModel", true);
        asdasdasd.put("app.brochure.BrochureViewModel", true);
        asdasdasd.put("app.viewmodel2.ScreenViewModel", true);
        asdasdasd.put("raffle.RaffleViewModel", true);
        asdasdasd.put("app.raffle.signin.RaffleSignInViewModel", true);
        // Keys compare as exact strings, so names that share a simple class name, such as
        // raffle.RaffleViewModel and raffles.RaffleViewModel, stay separate entries.
        asdasdasd.put("app.haptic.RaffleViewModel", true);

        Map<String, Boolean> callable = asdasdasd.build();

        // The string keys are kept, so no view model class has to be loaded to build the map; a
        // class matches an entry when its name equals one of the strings, e.g.
        // app.lists.ListsViewModel.
        Map<Class<?>, Boolean> asdasqweasd = LazyClassKeyMap.of(callable);

        return asdasqweasd;
    }

    /**
     * Returns a new ScreenOrientationActivityTrait on every call; this component keeps no
     * instance.
     */
    public ScreenOrientationActivityTrait screenOrientationActivityTrait() {
        return new ScreenOrientationActivityTrait();
    }

    /**
     * Delegates to buildFlags, so each call yields a freshly built map rather than a shared one.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return buildFlags();
    }

    /**
     * A new builder per call, bound to the singleton component held in scope.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentImpl.Builder(scope);
    }

    /**
     * Calls getViewModelKeys and then getViewModelComponentBuilder, so each factory gets its own
     * key map and its own builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
