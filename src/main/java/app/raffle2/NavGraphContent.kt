/*
 * Renders one of four destinations chosen by mode: a home screen, a lists screen, a sign-in column
 * and, for any other mode, a loyalty screen. The three untyped fields hold different things per
 * mode and are cast in each branch, so a constructor call must supply values that match the mode
 * it sets. The three view-model branches share one lookup sequence: find the ViewModelStoreOwner,
 * get a factory and creation extras, then fetch the view model by class. Every branch returns
 * Ih.B_2.a.
 */
package app.raffle2

import app.lists.ListsViewModel
import app.loyalty2.LoyaltyViewModel
import app.navigation.routes2.AccountRoute
import app.navigation.routes2.DevSettingsRoute
import app.navigation.routes2.InformationRoute
import app.navigation.routes2.MarketSearch
import app.navigation.routes2.SettingsRoute
import auth.AuthState
import buttons.ImageLinkButton
import buttons.ImageTextButton
import cards.CardsCallback
import cards.CardsNavigation
import content.BackStackEntryCallback
import home.HomeViewModel
import homescreen.HomeScreen
import loyalty.LoyaltyScreen
import navigation.Navigator
import w0.R0_2

/**
 * Destination contents of the navigation graph; [mode] selects which destination is rendered.
 */
class NavGraphContent : Vh.h {
    /**
     * Any value other than 0, 1 or 2 selects the loyalty branch.
     */
    val mode: Int
    /**
     * handler is a Navigator in modes 0 and 1 and in the loyalty branch, and in mode 2 it is a
     * Vh.a_2 click for ImageLinkButton. firstArgument is read as d0.V_2, Vh.a_2, AuthState or
     * String, and secondArgument as R0_2, Vh.a_2, String or CardsNavigation, in the order home,
     * lists, sign-in, loyalty.
     */
    val handler: Any?
    val firstArgument: Any?
    val secondArgument: Any?

    constructor(handler: Navigator, firstArgument: Vh.a_2, secondArgument: Vh.a_2) {
        // Fixes mode 1, the lists branch, where handler supplies the navigate-up callback and both
        // arguments pass on as callbacks.
        mode = 1
        this.handler = handler
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
    }

    /**
     * Parameters come in the order first argument, second argument, handler, mode, which differs
     * from the field order.
     */
    constructor(firstArgument: Any?, secondArgument: Any?, handler: Any?, mode: Int) {
        this.mode = mode
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
        this.handler = handler
    }

    /**
     * o is never read. o1 is the back stack entry in mode 0 and the sign-in click in mode 2, and
     * o3 is read as flags only in mode 2.
     */
    override fun h(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (mode) {
            0 -> {
                val entry = o1 as b3.m_2
                val composer = o2 as w0.p_2
                composer.Y(-551045238)
                val nav = handler as Navigator
                // Kotlin's or on Booleans does not short-circuit, so both composer.h(nav) and
                // composer.j(entry) run every time, here, in the result block below and in the
                // loyalty branch.
                val entryChanged = composer.h(nav) or composer.j(entry)
                var entryAction = composer.M()
                val empty = w0.m_2.a
                if (entryChanged || entryAction === empty) {
                    // The two BackStackEntryCallback instances differ only in their last argument,
                    // 2 here and 3 for the result callback. Both are rebuilt when the navigator or
                    // the entry changes.
                    entryAction = BackStackEntryCallback(nav, entry, 2)
                    composer.i0(entryAction)
                }
                val onEntryAction = entryAction as Vh.d_2
                composer.t(false)
                // MarketSearch is created anew on each run, whereas the other routes given to
                // rememberNavigateTo are single objects.
                val onMarketSearch = nav.rememberNavigateTo(MarketSearch(), composer, 0)
                composer.Y(-551032497)
                val resultChanged = composer.h(nav) or composer.j(entry)
                var resultAction = composer.M()
                if (resultChanged || resultAction === empty) {
                    resultAction = BackStackEntryCallback(nav, entry, 3)
                    composer.i0(resultAction)
                }
                val onEntryResult = resultAction as Vh.d_2
                composer.t(false)
                val onDevSettings = nav.rememberNavigateTo(DevSettingsRoute, composer, 0)
                val onInformation = nav.rememberNavigateTo(InformationRoute, composer, 0)
                val onSettings = nav.rememberNavigateTo(SettingsRoute, composer, 0)
                val onAccount = nav.rememberNavigateTo(AccountRoute, composer, 0)
                // Resolves the view model from the current ViewModelStoreOwner.
                composer.Z(1890788296)
                // With no owner, the branch stops with IllegalStateException before any screen is
                // emitted.
                val owner = W2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Zi.d_2.s(owner, composer)
                composer.Z(1729797275)
                // Extras come from the owner's d() when it is an androidx.lifecycle.j_2, otherwise
                // from the fallback V2.a_2.c.
                val extras: C.E_2 = if (owner is androidx.lifecycle.j_2) owner.d() else V2.a_2.c
                val viewModel = Z0.c_2.e1(HomeViewModel::class.java, owner, factory, extras, composer)
                // These two t(false) calls match the two composer.Z calls that opened the lookup.
                composer.t(false)
                composer.t(false)
                val homeViewModel = viewModel as HomeViewModel
                val state = secondArgument as R0_2
                // HomeScreen receives the padding from firstArgument and the state from
                // secondArgument; null fills the slot between the account callback and the view
                // model.
                HomeScreen(
                    firstArgument as d0.V_2,
                    state,
                    onEntryAction,
                    onMarketSearch,
                    onEntryResult,
                    onDevSettings,
                    onInformation,
                    onSettings,
                    onAccount,
                    null,
                    homeViewModel,
                    composer,
                    0,
                    8
                )
            }
            1 -> {
                val composer = o2 as w0.p_2
                // Resolves the view model from the current ViewModelStoreOwner.
                composer.Z(1890788296)
                val owner = W2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Zi.d_2.s(owner, composer)
                composer.Z(1729797275)
                val extras: C.E_2 = if (owner is androidx.lifecycle.j_2) owner.d() else V2.a_2.c
                val viewModel = Z0.c_2.e1(ListsViewModel::class.java, owner, factory, extras, composer)
                composer.t(false)
                composer.t(false)
                val listsViewModel = viewModel as ListsViewModel
                val onNavigateUp = (handler as Navigator).rememberNavigateUp(composer)
                A6.a_2.o(
                    firstArgument as Vh.a_2,
                    secondArgument as Vh.a_2,
                    onNavigateUp,
                    null,
                    listsViewModel,
                    composer,
                    0
                )
            }
            2 -> {
                val onSignInClick = o1 as Vh.a_2
                val composer = o2 as w0.p_2
                var flags = (o3 as Number).toInt()
                // Example: with o3 of 0, flags becomes 32 when composer.j(onSignInClick) returns
                // true and 16 otherwise. Any bit the caller already set within 0x30 is kept.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.j(onSignInClick)) 32 else 16)
                }
                // Skips when nothing changed since the last composition.
                if ((flags and 0x91) == 144 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val measurePolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.o()
                    val materializedModifier = I0.a_2.d(modifier, composer)
                    val nodeFactory = h1.i_2.b
                    // Emits the layout node of the column.
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setCompositeKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != compositeKeyHash) {
                        K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materializedModifier, composer)
                    // Shifting by three moves those bits under the 0x380 mask: 32 becomes 256 and
                    // 16 becomes 128, and both survive the mask.
                    ImageTextButton(
                        A6.a_2.Q(2131165481, composer, 0),
                        D.e_2.d0(2131755431, composer),
                        onSignInClick,
                        null,
                        false,
                        0L,
                        0L,
                        composer,
                        (flags shl 3) and 0x380,
                        120
                    )
                    composer.Y(-1805060745)
                    // The link button appears only when the auth settings are enabled; the
                    // surrounding Y call and its t(false) run either way.
                    if ((firstArgument as AuthState).settings.isEnabled) {
                        ImageLinkButton(
                            A6.a_2.Q(2131165471, composer, 0),
                            secondArgument as String,
                            null,
                            handler as Vh.a_2,
                            composer,
                            0
                        )
                    }
                    composer.t(false)
                    // t(true) is the counterpart of the composer.c0 call above.
                    composer.t(true)
                }
            }
            else -> {
                val composer = o2 as w0.p_2
                composer.Y(-1481037065)
                val cardsNavigation = secondArgument as CardsNavigation
                val cardsChanged = composer.j(cardsNavigation)
                val nav = handler as Navigator
                // The loyalty callback is rebuilt when either the cards navigation or the
                // navigator changes.
                val changed = cardsChanged or composer.h(nav)
                var cardsAction = composer.M()
                if (changed || cardsAction === w0.m_2.a) {
                    cardsAction = CardsCallback(cardsNavigation, nav, 0)
                    composer.i0(cardsAction)
                }
                val onCardsAction = cardsAction as Vh.d_2
                composer.t(false)
                // Resolves the view model from the current ViewModelStoreOwner.
                composer.Z(1890788296)
                val owner = W2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Zi.d_2.s(owner, composer)
                composer.Z(1729797275)
                val extras: C.E_2 = if (owner is androidx.lifecycle.j_2) owner.d() else V2.a_2.c
                val viewModel = Z0.c_2.e1(LoyaltyViewModel::class.java, owner, factory, extras, composer)
                composer.t(false)
                composer.t(false)
                val loyaltyViewModel = viewModel as LoyaltyViewModel
                // firstArgument is passed as the String argument of LoyaltyScreen.
                LoyaltyScreen(firstArgument as String, onCardsAction, null, loyaltyViewModel, composer, 0)
            }
        }
        return Ih.B_2.a
    }
}
