package app.di

import app.raffle2.LoyaltyViewModel
import app.offers2.RaffleViewModel
import app.shopping.ui.ShoppingViewModel
import app.ui6.CategoryViewModel
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import orientation.ScreenOrientationActivityTrait

/**
 * Component of one activity: its own objects, and the singleton component's. It hands the view
 * model factories the keys of the view models that [ViewModelComponentImpl] builds.
 */
class ActivityComponentImpl(val singletonComponent: SingletonComponentImpl) :
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    fun screenOrientationActivityTrait() = ScreenOrientationActivityTrait()

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(
        LoyaltyViewModel::class.java to true,
        CategoryViewModel::class.java to true,
        ShoppingViewModel::class.java to true,
        RaffleViewModel::class.java to true,
        app.home.screen.HomeScreenViewModel::class.java to true,
        app.home.screen.ShoppingListViewModel::class.java to true,
        app.grocery.ShoppingListViewModel::class.java to true,
        app.participants.LoginViewModel::class.java to true,
        app.lists.ListsViewModel::class.java to true,
        app.invite.ChatViewModel::class.java to true,
        itemdetails.ItemDetailsViewModel::class.java to true,
        app.coupon.ui.CouponViewModel::class.java to true,
        app.prize3.PrizeViewModel::class.java to true,
        app.wallet.NotificationViewModel::class.java to true,
        ui.entitlements.EntitlementsViewModel::class.java to true,
        app.entitlement.ui.EntitlementViewModel::class.java to true,
        app.ui.state.PostalSearchViewModel::class.java to true,
        app.ui.card.ListDetailViewModel::class.java to true,
        app.auth.ui.MarketsViewModel::class.java to true,
        app.consent.UsercentricsViewModel::class.java to true,
        app.employee.EmployeeCardViewModel::class.java to true,
        app.account.SettingsViewModel::class.java to true,
        app.account.AccountViewModel::class.java to true,
        app.overview.LoyaltyOverviewScreenViewModel::class.java to true,
        app.coupon.RewardsViewModel::class.java to true,
        app.viewmodel.StateViewModel::class.java to true,
        app.itemsheet.ProductDetailViewModel::class.java to true,
        app.callback2.SessionCallbackViewModel::class.java to true,
        app.payback.GameViewModel::class.java to true,
        app.ecoupons.EcouponsViewModel::class.java to true,
        login.LoginViewModel::class.java to true,
        app.raffle4.RaffleViewModel::class.java to true,
        app.coupon.ui.MissionViewModel::class.java to true,
        raffles.RaffleViewModel::class.java to true,
        raffle.RaffleViewModel::class.java to true,
        app.raffle.signin.RaffleSignInViewModel::class.java to true,
        app.haptic.RaffleViewModel::class.java to true,
    )

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelComponentImpl.Builder(singletonComponent)

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)
}
