/*
 * Stores the arguments of one composable call so that the call can be replayed later through the
 * Composer/Int function shape that Compose uses. Each constructor fills the generic slots a1, a2
 * and a3, plus modifier and changedFlags, in a fixed parameter order and sets argCountKey. invoke
 * switches on argCountKey, casts each slot back to the type that composable expects, and passes
 * the stored modifier and flags. The slots mean different things from case to case, so the
 * constructor a caller picks and the key it passes must match the cast order in invoke. The
 * file-level suppression lets this file call updateChangedFlags, which the Compose runtime does
 * not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.composables

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.account.accountSettingsScreen
import app.account.loginScreen
import app.banner.Banner
import app.callback.ProfileSettingsViewModel
import app.callback2.SessionCallbackViewModel
import app.coupon.card.splitContent
import app.coupon.ui.CouponViewModel
import app.coupon.ui.Mission
import app.coupon.ui.missionSheet
import app.destinations.couponDetailsScreen
import app.destinations.raffleEntryScreen
import app.legal.LegalLinksViewModel
import app.legal.imageHeader
import app.legal.legalLinksScreen
import app.links.DynamicLinksHandler
import app.lists.listEditor
import app.loyalty.loyaltyScreen
import app.market.composableStack
import app.market.marketSelectionScreen
import app.navigation.dynamicLinksEffect
import app.offers2.Brochures
import app.offers2.bannerCard
import app.offers2.brochureWeekTabs
import app.overview.OverviewViewModel
import app.overview.overviewScreen
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.prize3.Prize
import app.prize3.PrizeViewModel
import app.prize3.prizeDetailsScreen
import app.prize3.wonPrizeDetails
import app.quantity.QuantityState
import app.quantity.quantityPicker
import app.raffle.components.raffleLoader
import app.raffle.loading.RaffleLoadingViewModel
import app.raffle.result.RaffleResultViewModel
import app.raffle.result.raffleResultScreen
import app.raffle.ui.prizeCard
import app.raffle.ui.productRecallList
import app.raffle.ui.raffleDetails
import app.reveal.RevealCanvasState
import app.screens.offerAlertSheet
import app.screens.pageGrid
import app.screens.pageOverviewScreen
import app.sheets.SheetViewModel
import app.stateformats.LoyaltyState
import app.ui.card.ActionHandler
import app.ui.card.ButtonTheme
import app.ui.components.iconTextButton
import app.ui.text.infoText
import app.viewmodel.StateViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Re-invokes one of several composables with its captured arguments;
 * [argCountKey] selects which composable is called.
 */
class ComposableLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each pick one composable, and any other
     * value, including 29, falls through to raffleResultScreen. Five constructors take the key
     * from the caller, and three fix it at 15, 23 or 4.
     */
    val argCountKey: Int
    /**
     * a1, a2 and a3 are untyped slots whose meaning depends on argCountKey. For example, for key
     * 12 a1 is the Painter, a3 the String and a2 the optional click callback.
     */
    val a1: Any?
    val a2: Any?
    val modifier: Modifier
    /**
     * These are the changed-flag bits captured at construction. invoke uses them instead of its
     * own changed parameter.
     */
    val changedFlags: Int
    val a3: Any?

    constructor(a1: E0.i_2, modifier: Modifier, a2: Function2<*, *, *>, a3: E0.i_2, changedFlags: Int) {
        // Only key 15 (composableStack) fits this signature, with a1 and a3 of the same type
        // around the modifier and a2 as the two-argument function.
        argCountKey = 15
        this.a1 = a1
        this.modifier = modifier
        this.a2 = a2
        this.a3 = a3
        this.changedFlags = changedFlags
    }

    /**
     * Casts to class types such as Raffle are checked at runtime. Casts to function types only
     * check the arity interface, not the parameter or return types, which is why the unchecked
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags and then normalises them with
        // updateChangedFlags. The changed argument of invoke is never read, so every replay reuses
        // the flags captured when this object was built.
        val flags = updateChangedFlags(changedFlags or 1)
        // The cast order differs per case. For example, key 4 passes a3 first and a1 last as the
        // nullable view model, while key 23 passes a2, a3, modifier, then a1.
        when (argCountKey) {
            0 -> raffleDetails(
                a1 as Raffle,
                a2 as () -> Unit,
                a3 as (Any?) -> Unit,
                modifier, composer, flags
            )
            // Here a3 carries the WonPrizeTemplate and a2 the callback. raffleDetails above uses
            // a2 as its callback too, but takes a3 as a one-argument function.
            1 -> prizeCard(
                a1 as Raffle,
                a3 as WonPrizeTemplate,
                a2 as () -> Unit,
                modifier, composer, flags
            )
            // The modifier is passed third, between the callback in a2 and the nullable
            // SheetViewModel in a3.
            2 -> android.support.v4.media.session.a_2.d(
                a1 as t0.k1_2,
                a2 as () -> Unit,
                modifier, a3 as SheetViewModel?,
                composer, flags
            )
            3 -> offerAlertSheet(
                a1 as t0.k1_2,
                a2 as () -> Unit,
                a3 as () -> Unit,
                modifier, composer, flags
            )
            // This is the layout produced by the constructor that fixes key 4: a3 is the
            // one-argument callback and a1 the nullable StateViewModel, so a null a1 reaches
            // pageOverviewScreen as null.
            4 -> pageOverviewScreen(
                a3 as (Any?) -> Unit,
                a2 as () -> Unit,
                modifier,
                a1 as StateViewModel?,
                composer, flags
            )
            5 -> pageGrid(
                a1 as ImmutableList<*>,
                a2 as LazyGridState,
                modifier,
                a3 as (Any?) -> Unit,
                composer, flags
            )
            // The modifier comes after all three slots here, and a3 must be a RevealCanvasState.
            6 -> dynamicLinksEffect(
                a1 as DynamicLinksHandler,
                a2 as w0.R0_2<*>,
                a3 as RevealCanvasState,
                modifier,
                composer, flags
            )
            // a3 is passed without a cast, so listEditor receives whatever was stored, including
            // null.
            7 -> listEditor(
                a2 as () -> Unit,
                a1 as () -> Unit,
                modifier, a3,
                composer, flags
            )
            // a1 holds a two-argument function while a2 holds the no-argument callback, and a3 may
            // be null.
            8 -> marketSelectionScreen(
                a2 as () -> Unit,
                a1 as Function2<Any?, Any?, Unit>,
                modifier, a3 as ActionHandler?,
                composer, flags
            )
            9 -> loyaltyScreen(
                a2 as () -> Unit,
                a1 as () -> Unit,
                modifier,
                a3 as LoyaltyState?,
                composer, flags
            )
            10 -> quantityPicker(
                a1 as ImmutableList<*>,
                a3 as (Any?) -> Unit,
                modifier,
                a2 as QuantityState?,
                composer, flags
            )
            11 -> accountSettingsScreen(
                a2 as () -> Unit,
                a1 as () -> Unit,
                modifier, a3 as ButtonTheme?,
                composer, flags
            )
            // a2 is cast to a nullable function type, so a missing callback passes through as
            // null. a3 must be a non-null String.
            12 -> iconTextButton(
                a1 as Painter,
                a3 as String,
                modifier,
                a2 as (() -> Unit)?,
                composer, flags
            )
            13 -> imageHeader(
                a1 as Painter,
                a2 as String, a3 as String,
                modifier, composer, flags
            )
            14 -> legalLinksScreen(
                a2 as () -> Unit,
                a1 as Function2<Any?, Any?, Unit>,
                modifier,
                a3 as LegalLinksViewModel?,
                composer, flags
            )
            // a1 is cast first to Function2 and then to E0.i_2, so the stored value must satisfy
            // both casts. a2 may be null.
            15 -> composableStack(
                a1 as Function2<*, *, *> as E0.i_2,
                modifier,
                a2 as Function2<Any?, Any?, Unit>?,
                a3 as E0.i_2,
                composer, flags
            )
            16 -> couponDetailsScreen(
                a1 as CouponViewModel,
                a3 as Function2<Any?, Any?, Unit>,
                a2 as () -> Unit,
                modifier, composer, flags
            )
            17 -> missionSheet(
                a1 as Mission,
                a2 as () -> Unit,
                a3 as (Any?) -> Unit,
                modifier, composer, flags
            )
            // Both a1 and a2 go through the same two-step cast. The modifier is passed before a3.
            18 -> splitContent(
                a1 as Function2<*, *, *> as E0.i_2,
                a2 as Function2<*, *, *> as E0.i_2,
                modifier,
                a3 as E0.i_2,
                composer, flags
            )
            19 -> bannerCard(
                a1 as Banner,
                a2 as () -> Unit,
                modifier, a3 as (() -> Unit)?,
                composer, flags
            )
            20 -> brochureWeekTabs(
                a1 as Brochures,
                a2 as () -> Unit,
                a3 as () -> Unit,
                modifier, composer, flags
            )
            21 -> productRecallList(
                a1 as ImmutableList<*>,
                a3 as (Any?) -> Unit,
                a2 as () -> Unit,
                modifier, composer, flags
            )
            // All three text slots are cast to nullable String, so any of them may be null.
            22 -> infoText(
                a1 as String?, a2 as String?, a3 as String?,
                modifier, composer, flags
            )
            // This is the layout produced by the constructor that fixes key 23, which receives its
            // parameters in this same order.
            23 -> overviewScreen(
                a2 as () -> Unit,
                a3 as (Any?) -> Unit,
                modifier,
                a1 as OverviewViewModel?,
                composer, flags
            )
            24 -> loginScreen(
                a2 as () -> Unit,
                a1 as () -> Unit,
                modifier,
                a3 as SessionCallbackViewModel?,
                composer, flags
            )
            25 -> raffleEntryScreen(
                a1 as String,
                a2 as () -> Unit,
                modifier,
                a3 as ProfileSettingsViewModel?,
                composer, flags
            )
            26 -> prizeDetailsScreen(
                a1 as PrizeViewModel,
                a3 as Function2<Any?, Any?, Unit>,
                a2 as () -> Unit,
                modifier, composer, flags
            )
            27 -> wonPrizeDetails(
                a1 as Prize,
                a2 as () -> Unit,
                modifier, a3 as Function2<Any?, Any?, Unit>?,
                composer, flags
            )
            // Unlike most cases, a2 rather than a3 carries the nullable view model here.
            28 -> raffleLoader(
                a1 as String,
                a3 as (Any?) -> Unit,
                modifier, a2 as RaffleLoadingViewModel?,
                composer, flags
            )
            else -> raffleResultScreen(
                a1 as Raffle,
                a2 as () -> Unit,
                modifier, a3 as RaffleResultViewModel?,
                composer, flags
            )
        }
    }

    /**
     * Stores the no-argument function in a2 and the second function in a1. This is the layout read
     * by keys such as 7, 8, 9, 11, 14 and 24.
     */
    constructor(a2: Function0<*>, a1: Function<*>, modifier: Modifier, a3: Any?, changedFlags: Int, argCountKey: Int) {
        this.argCountKey = argCountKey
        this.a2 = a2
        this.a1 = a1
        this.modifier = modifier
        this.a3 = a3
        this.changedFlags = changedFlags
    }

    /**
     * Fixes key 23. overviewScreen reads a2, a3, modifier and then a1, the same order these
     * parameters arrive in.
     */
    constructor(a2: Function0<*>, a3: Function1<*, *>, modifier: Modifier, a1: OverviewViewModel?, changedFlags: Int) {
        argCountKey = 23
        this.a2 = a2
        this.a3 = a3
        this.modifier = modifier
        this.a1 = a1
        this.changedFlags = changedFlags
    }

    /**
     * Fixes key 4 with the one-argument callback first, matching the argument order of
     * pageOverviewScreen.
     */
    constructor(a3: Function1<*, *>, a2: Function0<*>, modifier: Modifier, a1: StateViewModel?, changedFlags: Int) {
        argCountKey = 4
        this.a3 = a3
        this.a2 = a2
        this.modifier = modifier
        this.a1 = a1
        this.changedFlags = changedFlags
    }

    /**
     * Stores the slots positionally as a1, a2, modifier, a3. This is the order read by keys such
     * as 2, 5, 19, 25 and 27.
     */
    constructor(a1: Any?, a2: Any?, modifier: Modifier, a3: Any?, changedFlags: Int, argCountKey: Int) {
        this.argCountKey = argCountKey
        this.a1 = a1
        this.a2 = a2
        this.modifier = modifier
        this.a3 = a3
        this.changedFlags = changedFlags
    }

    // marker only tells this overload apart from the one above
    constructor(a1: Any?, a3: Any?, modifier: Modifier, a2: Any?, changedFlags: Int, argCountKey: Int, marker: Boolean) {
        // Assigns the slots to match the parameter order a1, a3, modifier, a2, which is the order
        // that keys 10, 12 and 28 read in invoke.
        this.argCountKey = argCountKey
        this.a1 = a1
        this.a3 = a3
        this.modifier = modifier
        this.a2 = a2
        this.changedFlags = changedFlags
    }

    /**
     * Parameters arrive as a1, a3, a2, modifier, with a2 typed as a no-argument function. This
     * matches keys 1, 16, 21 and 26.
     */
    constructor(a1: Any?, a3: Any?, a2: Function0<*>, modifier: Modifier, changedFlags: Int, argCountKey: Int) {
        this.argCountKey = argCountKey
        this.a1 = a1
        this.a3 = a3
        this.a2 = a2
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Parameters arrive as a1, a2, a3 and then the modifier, as read by keys such as 0, 3, 6, 13,
     * 17, 20 and 22.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, modifier: Modifier, changedFlags: Int, argCountKey: Int) {
        this.argCountKey = argCountKey
        this.a1 = a1
        this.a2 = a2
        this.a3 = a3
        this.modifier = modifier
        this.changedFlags = changedFlags
    }
}
