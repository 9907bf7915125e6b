/*
 * Renders the main screen body in one of two modes, chosen by which constructor built the
 * instance. Mode 0 reads HeaderState from screenState and then does one of two things: it shows
 * SectionTabs, with a selected index derived from the current destination, four cached
 * TabClickAction callbacks and a parent-navigator parcels callback, or it shows SectionsContent
 * directly. Mode 1 takes the content padding from its first invoke argument and emits a padded box
 * layout node. It then hands A6.a_2.d the refreshing flag and a new mode-0 ContentScreen built
 * from the same fields, so mode 1 always nests mode 0 inside it.
 */
package app.raffle2

import androidx.compose.foundation.layout.FillElement
import navigation.Navigator
import tabs.SectionTabs
import w0.R0_2

/**
 * Composable content of the main screen.
 *
 * Mode 0 shows either the section tabs or the plain sections content.
 * Mode 1 wraps that content in a refreshable box padded by the scaffold's content padding.
 */
class ContentScreen : Vh.g_2 {
    /**
     * Only the constructors set this. It is 0 from the one whose first parameter is a Navigator
     * and 1 from the one whose first parameter is screenState. invoke treats any value other than
     * 0 like 1.
     */
    val mode: Int
    val navigator: Navigator
    val parentNavigator: Navigator
    val highlightController: oa.d_2
    val highlightState: oa.z_2
    /**
     * itemState is only forwarded; tabState is forwarded and is also captured by each
     * TabClickAction in mode 0.
     */
    val itemState: w0.V_2
    val couponsState: R0_2
    val paybackState: R0_2
    val parcelsState: R0_2
    val loyaltyCardsState: R0_2
    val barcodeState: R0_2
    val benefitsState: R0_2
    val tabState: w0.V_2
    val onEvent: Vh.d_2
    /**
     * Both constructors take a w0.V_2 here and store it in an R0_2 field. Its value is always read
     * as HeaderState, and it is cast back to w0.V_2 when handed to TabContent or to the nested
     * ContentScreen.
     */
    val screenState: R0_2
    /**
     * Its value is read as a nullable b3.y; a null destination selects tab 0.
     */
    val currentDestination: R0_2

    /**
     * Builds a mode-0 instance; the mode-1 branch of invoke calls this constructor to create its
     * nested content.
     */
    constructor(
        navigator: Navigator,
        parentNavigator: Navigator,
        highlightController: oa.d_2,
        highlightState: oa.z_2,
        itemState: w0.V_2,
        couponsState: R0_2,
        paybackState: R0_2,
        parcelsState: R0_2,
        loyaltyCardsState: R0_2,
        barcodeState: R0_2,
        benefitsState: R0_2,
        tabState: w0.V_2,
        onEvent: Vh.d_2,
        screenState: w0.V_2,
        currentDestination: R0_2
    ) {
        mode = 0
        this.navigator = navigator
        this.parentNavigator = parentNavigator
        this.highlightController = highlightController
        this.highlightState = highlightState
        this.itemState = itemState
        this.couponsState = couponsState
        this.paybackState = paybackState
        this.parcelsState = parcelsState
        this.loyaltyCardsState = loyaltyCardsState
        this.barcodeState = barcodeState
        this.benefitsState = benefitsState
        this.tabState = tabState
        this.onEvent = onEvent
        this.screenState = screenState
        this.currentDestination = currentDestination
    }

    /**
     * Builds a mode-1 instance. The leading screenState parameter is what separates this overload
     * from the mode-0 one, since the remaining parameters have the same types.
     */
    constructor(
        screenState: w0.V_2,
        navigator: Navigator,
        parentNavigator: Navigator,
        highlightController: oa.d_2,
        highlightState: oa.z_2,
        itemState: w0.V_2,
        couponsState: R0_2,
        paybackState: R0_2,
        parcelsState: R0_2,
        loyaltyCardsState: R0_2,
        barcodeState: R0_2,
        benefitsState: R0_2,
        tabState: w0.V_2,
        onEvent: Vh.d_2,
        currentDestination: R0_2
    ) {
        mode = 1
        this.screenState = screenState
        this.navigator = navigator
        this.parentNavigator = parentNavigator
        this.highlightController = highlightController
        this.highlightState = highlightState
        this.itemState = itemState
        this.couponsState = couponsState
        this.paybackState = paybackState
        this.parcelsState = parcelsState
        this.loyaltyCardsState = loyaltyCardsState
        this.barcodeState = barcodeState
        this.benefitsState = benefitsState
        this.tabState = tabState
        this.onEvent = onEvent
        this.currentDestination = currentDestination
    }

    /**
     * Mode 0 ignores o and reads only the composer and the flags, while mode 1 takes o as the
     * d0.V_2 content padding; both paths return Ih.B_2.a.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = o1 as w0.p_2
                // Unlike mode 1, no bits from a check on o are folded in before the skip test,
                // since mode 0 never reads o.
                val flags = (o2 as Number).toInt()
                // Skips when nothing changed since the last composition.
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // showsSections is read on every run, so a change in HeaderState switches
                    // between SectionTabs and SectionsContent on the next composition.
                    if ((screenState.value as HeaderState).showsSections) {
                        composer.Y(529787754)
                        val destination = currentDestination.value as b3.y?
                        composer.Y(571278273)
                        val destinationChanged = composer.h(destination)
                        var selectedTab = composer.M()
                        val empty = w0.m_2.a
                        // The tab index is recomputed only when composer.h reports a changed
                        // destination or the slot still holds the w0.m_2.a sentinel; otherwise the
                        // earlier index is reused.
                        if (destinationChanged || selectedTab === empty) {
                            // Maps the current route to the index of its tab.
                            selectedTab = when {
                                (currentDestination.value as b3.y?)?.let {
                                    // Each branch passes the destination and a class reference for
                                    // one route type to Zi.d_2.G. For a null destination the let
                                    // block yields null, and null == true is false, so evaluation
                                    // falls through. Example: a BarcodeRoute destination fails the
                                    // first three checks and yields 4, while an unmatched or null
                                    // destination yields 0.
                                    Zi.d_2.G(it, kotlin.jvm.internal.x_2.a(CouponsRoute::class.java))
                                } == true -> 0
                                (currentDestination.value as b3.y?)?.let {
                                    Zi.d_2.G(it, kotlin.jvm.internal.x_2.a(PaybackRoute::class.java))
                                } == true -> 1
                                (currentDestination.value as b3.y?)?.let {
                                    Zi.d_2.G(it, kotlin.jvm.internal.x_2.a(LoyaltyCardsRoute::class.java))
                                } == true -> 3
                                (currentDestination.value as b3.y?)?.let {
                                    Zi.d_2.G(it, kotlin.jvm.internal.x_2.a(BarcodeRoute::class.java))
                                } == true -> 4
                                else -> 0
                            }
                            composer.i0(selectedTab)
                        }
                        // The slot value comes back untyped, so it is read through Number rather
                        // than cast straight to Int.
                        val selectedIndex = (selectedTab as Number).toInt()
                        composer.t(false)
                        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.a
                        val couponCount = (screenState.value as HeaderState).couponCount

                        composer.Y(571305605)
                        // Only the navigator is checked, so the cached TabClickAction keeps the
                        // tabState and currentDestination it captured until the navigator changes.
                        // The payback, loyalty cards and barcode actions below follow the same
                        // rule with indices 1, 2 and 3.
                        val couponsChanged = composer.h(navigator)
                        var couponsAction = composer.M()
                        if (couponsChanged || couponsAction === empty) {
                            couponsAction = TabClickAction(tabState, navigator, currentDestination, 0)
                            composer.i0(couponsAction)
                        }
                        val couponsClick = couponsAction as Vh.a_2
                        composer.t(false)
                        // SectionTabs receives the result of ca.c_2.B applied to the cached
                        // action, not the action itself.
                        val onCouponsTab = ca.c_2.B(couponsClick, composer)

                        composer.Y(571311175)
                        val paybackChanged = composer.h(navigator)
                        var paybackAction = composer.M()
                        if (paybackChanged || paybackAction === empty) {
                            paybackAction = TabClickAction(tabState, navigator, currentDestination, 1)
                            composer.i0(paybackAction)
                        }
                        val paybackClick = paybackAction as Vh.a_2
                        composer.t(false)
                        val onPaybackTab = ca.c_2.B(paybackClick, composer)

                        // Parcels is the one tab not built from a TabClickAction; it goes through
                        // parentNavigator with ParcelsRoute.
                        val onParcelsTab = parentNavigator.rememberNavigateTo(ParcelsRoute, composer, 6)

                        composer.Y(571322155)
                        val loyaltyCardsChanged = composer.h(navigator)
                        var loyaltyCardsAction = composer.M()
                        if (loyaltyCardsChanged || loyaltyCardsAction === empty) {
                            loyaltyCardsAction = TabClickAction(tabState, navigator, currentDestination, 2)
                            composer.i0(loyaltyCardsAction)
                        }
                        val loyaltyCardsClick = loyaltyCardsAction as Vh.a_2
                        composer.t(false)
                        val onLoyaltyCardsTab = ca.c_2.B(loyaltyCardsClick, composer)

                        composer.Y(571327878)
                        val barcodeChanged = composer.h(navigator)
                        var barcodeAction = composer.M()
                        if (barcodeChanged || barcodeAction === empty) {
                            barcodeAction = TabClickAction(tabState, navigator, currentDestination, 3)
                            composer.i0(barcodeAction)
                        }
                        val barcodeClick = barcodeAction as Vh.a_2
                        composer.t(false)
                        val onBarcodeTab = ca.c_2.B(barcodeClick, composer)

                        // Callbacks go in the order coupons, payback, parcels, loyalty cards,
                        // barcode, and the tab body is a TabContent over the same state holders
                        // and onEvent.
                        SectionTabs(
                            selectedIndex,
                            couponCount,
                            onCouponsTab,
                            onPaybackTab,
                            onParcelsTab,
                            onLoyaltyCardsTab,
                            onBarcodeTab,
                            fillModifier,
                            E0.j_2.c(
                                -478400721,
                                TabContent(
                                    navigator,
                                    highlightController,
                                    highlightState,
                                    itemState,
                                    parentNavigator,
                                    couponsState,
                                    paybackState,
                                    parcelsState,
                                    loyaltyCardsState,
                                    barcodeState,
                                    benefitsState,
                                    tabState,
                                    onEvent,
                                    screenState as w0.V_2
                                ),
                                composer
                            ),
                            composer,
                            113246208
                        )
                        // Ends the branch that began with composer.Y(529787754); each Y call in
                        // this method is matched by one composer.t(false).
                        composer.t(false)
                    } else {
                        composer.Y(532718866)
                        // The padding value from layout.a_2.a(3, 0.0f) becomes the first argument
                        // of SectionsContent.
                        val padding = androidx.compose.foundation.layout.a_2.a(3, 0.0f)
                        val hasCoupons = (screenState.value as HeaderState).hasCoupons
                        // Where SectionTabs gets couponCount, SectionsContent gets the hasCoupons
                        // flag instead, plus null for the parameter before the composer.
                        SectionsContent(
                            padding,
                            navigator,
                            highlightController,
                            highlightState,
                            itemState,
                            parentNavigator,
                            couponsState,
                            paybackState,
                            parcelsState,
                            loyaltyCardsState,
                            barcodeState,
                            benefitsState,
                            tabState,
                            hasCoupons,
                            onEvent,
                            null,
                            composer,
                            24582,
                            384
                        )
                        composer.t(false)
                    }
                }
            }
            else -> {
                val contentPadding = o as d0.V_2
                val composer = o1 as w0.p_2
                val flags = (o2 as Number).toInt()
                // Bits from a check on contentPadding are folded in only when the caller left
                // flags and 6 at zero. Example: flags 0 becomes 4 when composer.h(contentPadding)
                // returns true and 2 otherwise, while flags 6 is kept as is.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.h(contentPadding)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    // The scaffold padding is applied to layout.d_2.c, and this padded modifier,
                    // not modifier, is the one the box node receives.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.c,
                        contentPadding
                    )
                    val measurePolicy = d0.q_2.e(I0.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.o()
                    val materializedModifier = I0.a_2.d(paddedModifier, composer)
                    val nodeFactory = h1.i_2.b
                    // Emits the layout node of the box.
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    // The node is set up in a fixed order. First comes composer.c0, then
                    // composer.n with the node factory when composer.O is true or composer.l0
                    // otherwise, then the measure policy, the local map, the composite key hash
                    // and finally the materialized modifier.
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setCompositeKeyHash = h1.i_2.i
                    // The hash is written only when composer.O is true or the slot differs from
                    // composer.P.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materializedModifier, composer)
                    // boxModifier starts from the plain I0.m_2.a, so the content padding reaches
                    // the node only through paddedModifier.
                    val boxModifier = androidx.compose.foundation.layout.b_2.a.b(modifier)
                    val isRefreshing = (screenState.value as HeaderState).isRefreshing
                    val alignment = I0.b_2.e
                    val indicator = ContentSingletons.refreshIndicator
                    // Receives isRefreshing, the shared refreshIndicator and alignment I0.b_2.e.
                    // Its content is a ContentScreen built with the mode-0 constructor from this
                    // instance's fields.
                    A6.a_2.d(
                        isRefreshing,
                        indicator,
                        boxModifier,
                        0L,
                        0L,
                        alignment,
                        E0.j_2.c(
                            -1020966467,
                            ContentScreen(
                                navigator,
                                parentNavigator,
                                highlightController,
                                highlightState,
                                itemState,
                                couponsState,
                                paybackState,
                                parcelsState,
                                loyaltyCardsState,
                                barcodeState,
                                benefitsState,
                                tabState,
                                onEvent,
                                screenState as w0.V_2,
                                currentDestination
                            ),
                            composer
                        ),
                        composer,
                        1769520,
                        24
                    )
                    // t(true) here is the counterpart of the composer.c0 call above, unlike the
                    // t(false) calls that end the Y groups.
                    composer.t(true)
                }
            }
        }
        return Ih.B_2.a
    }
}
