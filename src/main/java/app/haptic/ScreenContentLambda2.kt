/*
 * Holds one three-argument callback whose behavior is picked by caseIndex, which is fixed by
 * whichever of the three constructors built it. The fifteen fields are reused with a different
 * meaning in each case, so a field's name says little about what it holds in a given case. The
 * caseIndex 2 path builds top bar, fab and body content and passes them, with the stored modifier,
 * to b1_2.a. Its body is a new caseIndex 1 instance built from its own fields. The caseIndex 1
 * path shows a sharing UI chosen by a ListSharingConfig ordinal, then lays out the shopping list
 * and a bottom panel tied to the delete state. The caseIndex 0 path lays out three slot reels and,
 * when the config has an overlay image, a second row of three overlays.
 */
package app.haptic

import app.config.SlotMachineConfig
import app.event.StateEvent
import app.home.screen.InviteAction
import app.home.screen.ListSharingConfig
import app.home.screen.ShoppingActionLambda
import app.home.screen.ShoppingFabContent
import app.home.screen.ShoppingListItemHandler
import app.home.screen.ShoppingListViewModel
import app.home.screen.ShoppingSheetActionLambda
import app.home.screen.ShoppingTopBarContent
import app.home.screen.ShoppingUiState
import app.invite.InviteComposables
import app.overlay.VisibilityContentLambda
import app.screens.UiHelpersKt
import app.slots.SlotMachineComposables
import app.theme.AppDimens
import app.ui.ScreenComposables
import app.ui.effects.MultiActionLambda
import auth.ComposeErrorFactory
import app.util2.ComposeHelpers
import d0.a0_2
import d0.c0_2
import t0.b1_2
import t0.k1_2
import w0.R0_2
import w0.V_2

// caseIndex 0: slot machine frame row, 1: list screen body, 2: reveal scaffold
class ScreenContentLambda2 : Vh.g_2 {
    /**
     * Only 0, 1 or 2 is ever stored, and it never changes after construction. invoke treats every
     * value other than 0 and 1 as the case-2 path.
     */
    val caseIndex: Int
    /**
     * Holds the nullable SlotMachineConfig in case 0, the StateEvent in case 1 and the I0.p_2
     * modifier in case 2. None of the constructors stores a view model here.
     */
    val viewModel: Any?
    val content: Any?
    val selection: Any?
    val padding: Any?
    val theme: Any?
    val sizeState: Any?
    val state: R0_2
    /**
     * Case 0: the second reel's animation holder. Case 1: the second V_2 state. Case 2: the d0.V_2
     * content padding.
     */
    val insets: Any?
    val sheet: Any?
    val uiState: R0_2
    /**
     * In case 0 this is the third reel's animation holder, in case 1 the k1_2 sheet state and in
     * case 2 the f0.y list state. In case 0 the next four fields hold no callbacks: onConfirm
     * holds the third reel's color, and onCancel, onDismiss and callbacks hold the three overlay
     * animations.
     */
    val footer: Any?
    val onConfirm: Any?
    val onCancel: Any?
    val onDismiss: Any?
    val callbacks: R0_2

    /**
     * Builds the case-2 instance. Parameters do not land in fields of matching names: the modifier
     * goes to viewModel, the sheet state to sizeState, the scope to theme, the StateEvent to
     * sheet, the sharing state to uiState and the screen state to state. invoke's case 2 reads
     * each field back under these same pairings.
     */
    constructor(
        modifier: I0.p_2,
        shoppingViewModel: ShoppingListViewModel,
        firstState: V_2,
        secondState: V_2,
        scope: ti.e_2,
        sheetState: k1_2,
        screenState: V_2,
        contentPadding: d0.V_2,
        event: StateEvent,
        sharingState: V_2,
        listState: f0.y,
        onConfirm: Vh.f_2,
        onCancel: Vh.f_2,
        onDismiss: Vh.d_2,
        callbacks: V_2,
    ) {
        caseIndex = 2
        viewModel = modifier
        content = shoppingViewModel
        selection = firstState
        padding = secondState
        theme = scope
        sizeState = sheetState
        state = screenState
        insets = contentPadding
        sheet = event
        uiState = sharingState
        footer = listState
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.onDismiss = onDismiss
        this.callbacks = callbacks
    }

    /**
     * p1 is the scope or padding value of the chosen case, p2 is cast to the w0.p_2 composer and
     * p3 is an Int bit set. Each case returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val rowScope = p1 as d0.u_2
                val composer = p2 as w0.p_2
                val flags = (p3 as Number).toInt()
                // The bits are adjusted first: when flags has neither bit 2 nor bit 4 set, 4 or 2
                // is added depending on composer.h(rowScope). Only composer.R() runs when the
                // result masked with 0x13 equals 18 and composer.C() is true. For example, flags 0
                // becomes 2 or 4, which never masks to 18, so the body runs. Flags 18 stays 18,
                // masks to 18, and then the outcome depends on composer.C().
                if (((if ((flags and 6) == 0) flags or (if (composer.h(rowScope)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = I0.m_2.a
                    val spacing = AppDimens.contentSpacing
                    // The same AppDimens.contentSpacing value sets the padding here, the
                    // arrangement on the next line, and both again for the overlay row. Changing
                    // it moves the reels and the overlays together.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing)
                    val arrangement = d0.l_2.g(spacing)
                    val alignment = I0.b_2.Z
                    val rowPolicy = a0_2.a(arrangement, alignment, composer, 0)
                    val compositeKey = composer.P
                    val compositionLocals = composer.o()
                    val materialized = I0.a_2.d(paddedModifier, composer)
                    val nodeConstructor = h1.i_2.b
                    // hasApplier is computed once and reused for the overlay row. When composer.a
                    // is not a w0.f_2, w0.e_2.N() runs and KotlinNothingValueException is thrown
                    // before any node is started.
                    val hasApplier = composer.a is w0.f_2
                    if (!hasApplier) {
                        w0.e_2.N()
                        throw KotlinNothingValueException()
                    }
                    // composer.c0() comes first. Then nodeConstructor is passed to composer.n when
                    // composer.O is true; otherwise composer.l0() is called. The setters that
                    // follow run in a fixed order: measure policy, composition locals, composite
                    // key, modifier.
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeConstructor)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = h1.i_2.f
                    w0.e_2.a0(setMeasurePolicy, rowPolicy, composer)
                    val setCompositionLocals = h1.i_2.e
                    w0.e_2.a0(setCompositionLocals, compositionLocals, composer)
                    val setCompositeKey = h1.i_2.i
                    // K1.c_2.r runs only when composer.O is true or composer.M() differs from
                    // compositeKey. compositeKey was read from composer.P before the node was
                    // started.
                    if (composer.O || composer.M() != compositeKey) {
                        K1.c_2.r(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, materialized, composer)
                    val rowScopeInstance = c0_2.a
                    // All three reels get rowScopeInstance.a(modifier, 1.0f, true) with identical
                    // arguments. animatedBy then takes the current float of each reel's own
                    // holder: state for the first reel, insets for the second and footer for the
                    // third.
                    val firstReelModifier = ScreenComposables.animatedBy(
                        rowScopeInstance.a(modifier, 1.0f, true),
                        (state.getValue() as Number).toFloat(),
                    )
                    // In case 0, content holds the SlotMachineResult. Its first, second and third
                    // symbols go to the reels in that order.
                    val result = content as SlotMachineResult
                    val firstSymbol = result.firstSymbol
                    // Each color is the field a of a value cast to P0.t_2. The three reels read
                    // uiState, sheet and onConfirm in order.
                    val firstColor = (uiState.getValue() as P0.t_2).a
                    val firstReel = selection as ReelState
                    val symbols = sizeState as hi.b_2
                    // All three SlotReel calls share the symbols list and pass 0.0f, 0.0f and 48.
                    // Only the reel state, symbol, modifier and color differ between them.
                    SlotMachineComposables.SlotReel(firstReel, symbols, firstSymbol, firstReelModifier, 0.0f, 0.0f, firstColor, composer, 48)
                    val secondReelModifier = ScreenComposables.animatedBy(
                        rowScopeInstance.a(modifier, 1.0f, true),
                        ((insets as R0_2).getValue() as Number).toFloat(),
                    )
                    val secondColor = ((sheet as R0_2).getValue() as P0.t_2).a
                    val secondSymbol = result.secondSymbol
                    SlotMachineComposables.SlotReel(padding as ReelState, symbols, secondSymbol, secondReelModifier, 0.0f, 0.0f, secondColor, composer, 48)
                    val thirdReelModifier = ScreenComposables.animatedBy(
                        rowScopeInstance.a(modifier, 1.0f, true),
                        ((footer as R0_2).getValue() as Number).toFloat(),
                    )
                    val thirdColor = ((onConfirm as R0_2).getValue() as P0.t_2).a
                    val thirdSymbol = result.thirdSymbol
                    SlotMachineComposables.SlotReel(theme as ReelState, symbols, thirdSymbol, thirdReelModifier, 0.0f, 0.0f, thirdColor, composer, 48)
                    // Ends the reel row begun with composer.c0() above. The overlay row is emitted
                    // after this call, with its own c0 and t(true) pair.
                    composer.t(true)
                    // The overlay row appears only when the config, its overlay and its imageUrl
                    // are all non-null. A null config skips it.
                    val config = viewModel as SlotMachineConfig?
                    val overlayImage = config?.overlay?.imageUrl
                    if (overlayImage != null) {
                        // The two-entry colors list and the fixed numbers passed to P0.L_2 build
                        // one background. That background is applied to all three overlays.
                        val colors = listOf(
                            P0.t_2(P0.N_2.d(4291756015L)),
                            P0.t_2(P0.N_2.d(4278229350L)),
                        )
                        val overlayBackground = androidx.compose.foundation.a_2.a(
                            modifier,
                            P0.L_2(colors, 9205357640488583168L, 200.0f, 0),
                            null,
                            6,
                        )
                        // Unlike the reel row, this modifier goes through rowScope.a from p1 with
                        // I0.b_2.e instead of through rowScopeInstance.
                        val overlayRowModifier = rowScope.a(androidx.compose.foundation.layout.a_2.m(modifier, spacing), I0.b_2.e)
                        val overlayPolicy = a0_2.a(d0.l_2.g(spacing), alignment, composer, 0)
                        val overlayKey = composer.P
                        val overlayLocals = composer.o()
                        val overlayMaterialized = I0.a_2.d(overlayRowModifier, composer)
                        // Reuses the hasApplier result from the reel row, so this check gives the
                        // same result as the first one.
                        if (!hasApplier) {
                            w0.e_2.N()
                            throw KotlinNothingValueException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.n(nodeConstructor)
                        } else {
                            composer.l0()
                        }
                        w0.e_2.a0(setMeasurePolicy, overlayPolicy, composer)
                        w0.e_2.a0(setCompositionLocals, overlayLocals, composer)
                        if (composer.O || composer.M() != overlayKey) {
                            K1.c_2.r(overlayKey, composer, overlayKey, setCompositeKey)
                        }
                        w0.e_2.a0(setModifier, overlayMaterialized, composer)
                        // The overlay animations come from onCancel, onDismiss and callbacks in
                        // that order. Each value is read as a Number and converted to Float.
                        val firstOverlayModifier = ScreenComposables.animatedBy(
                            rowScopeInstance.a(modifier, 1.0f, true),
                            ((onCancel as R0_2).getValue() as Number).toFloat(),
                        )
                        // The first overlay gets k0.f_2.b(16, 4, 4, 16), the middle one
                        // k0.f_2.a(4), and the last one k0.f_2.b(4, 16, 16, 4), which mirrors the
                        // first.
                        val largeCorner = 16f
                        val smallCorner = 4f
                        // Each overlay clips its animated modifier first and then appends
                        // overlayBackground with h, so the background comes after the clip in the
                        // chain.
                        SlotMachineComposables.ReelOverlay(
                            overlayImage,
                            UiHelpersKt.clip(firstOverlayModifier, k0.f_2.b(largeCorner, smallCorner, smallCorner, largeCorner)).h(overlayBackground),
                            0.0f,
                            composer,
                            0,
                            4,
                        )
                        SlotMachineComposables.ReelOverlay(
                            overlayImage,
                            UiHelpersKt.clip(
                                ScreenComposables.animatedBy(
                                    rowScopeInstance.a(modifier, 1.0f, true),
                                    ((onDismiss as R0_2).getValue() as Number).toFloat(),
                                ),
                                k0.f_2.a(smallCorner),
                            ).h(overlayBackground),
                            0.0f,
                            composer,
                            0,
                            4,
                        )
                        SlotMachineComposables.ReelOverlay(
                            overlayImage,
                            UiHelpersKt.clip(
                                ScreenComposables.animatedBy(
                                    rowScopeInstance.a(modifier, 1.0f, true),
                                    (callbacks.getValue() as Number).toFloat(),
                                ),
                                k0.f_2.b(smallCorner, largeCorner, largeCorner, smallCorner),
                            ).h(overlayBackground),
                            0.0f,
                            composer,
                            0,
                            4,
                        )
                        // Ends the overlay row, pairing with the composer.c0() call made for it.
                        composer.t(true)
                    }
                }
                return Unit
            }
            // p1 is the d0.V_2 content padding. The skip test below matches case 0 but uses
            // composer.h(contentPadding).
            1 -> {
                val contentPadding = p1 as d0.V_2
                val composer = p2 as w0.p_2
                val flags = (p3 as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if (composer.h(contentPadding)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    // Here state holds the sharing config. Ordinal 0 adds nothing, 1 shows the
                    // invite sheet, 2 the invite dialog and 3 a message screen. Any other ordinal
                    // throws ComposeErrorFactory.unexpectedBranch, so a new enum constant needs
                    // its own branch.
                    val ordinal = (state.getValue() as ListSharingConfig).ordinal
                    // w0.m_2.a is compared by identity with each composer.M() result below. A
                    // match forces a new lambda to be built and handed to composer.i0.
                    val empty = w0.m_2.a
                    if (ordinal != 0) {
                        val event = viewModel as StateEvent
                        val shoppingViewModel = content as ShoppingListViewModel
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw ComposeErrorFactory.unexpectedBranch(-748771281, composer, false)
                                }
                                // The message screen takes two strings from D.e_2.d0 and leaves
                                // its other three arguments null.
                                composer.Y(-748746960)
                                UiHelpersKt.MessageScreen(
                                    D.e_2.d0(2131755600, composer),
                                    D.e_2.d0(2131755599, composer),
                                    null,
                                    null,
                                    null,
                                    composer,
                                    0,
                                )
                                composer.t(false)
                            } else {
                                composer.Y(-748754879)
                                composer.Y(-748752825)
                                // Uses or rather than ||, so both composer.j calls run on every
                                // pass. InviteAction is rebuilt only when either check returns
                                // true or the value from composer.M() is empty. Otherwise the
                                // earlier object is reused. Its last argument is 1 here and 0 in
                                // the sheet branch.
                                val dialogKey = composer.j(shoppingViewModel) or composer.j(event)
                                var dialogLambda = composer.M()
                                if (dialogKey || dialogLambda === empty) {
                                    dialogLambda = InviteAction(shoppingViewModel, event, 1)
                                    composer.i0(dialogLambda)
                                }
                                val dialogAction = dialogLambda as Vh.a_2
                                composer.t(false)
                                InviteComposables.InviteDialog(0, null, dialogAction, composer)
                                composer.t(false)
                            }
                        } else {
                            composer.Y(-748767419)
                            composer.Y(-748765551)
                            // The sheet branch caches two lambdas, each inside its own composer.Y
                            // and t(false) pair: MultiActionLambda(5, ...) and InviteAction(...,
                            // 0). With or, the operand order in each check does not change the
                            // result.
                            val inviteDeps = composer.j(event) or composer.j(shoppingViewModel)
                            var inviteLambda = composer.M()
                            if (inviteDeps || inviteLambda === empty) {
                                inviteLambda = MultiActionLambda(5, event, shoppingViewModel)
                                composer.i0(inviteLambda)
                            }
                            val inviteAction = inviteLambda as Vh.d_2
                            composer.t(false)
                            composer.Y(-748760064)
                            val dialogDeps = composer.j(shoppingViewModel) or composer.j(event)
                            var dialogLambda = composer.M()
                            if (dialogDeps || dialogLambda === empty) {
                                dialogLambda = InviteAction(shoppingViewModel, event, 0)
                                composer.i0(dialogLambda)
                            }
                            val dialogAction = dialogLambda as Vh.a_2
                            composer.t(false)
                            ComposeHelpers.InviteSheet(inviteAction, dialogAction, null, composer, 0)
                            composer.t(false)
                        }
                    } else {
                        // Ordinal 0 still makes a matched composer.Y and composer.t(false) pair,
                        // with nothing between them.
                        composer.Y(-1737040617)
                        composer.t(false)
                    }
                    // The list is placed after the sharing UI, in a node padded by the p1 padding
                    // with policy d0.q_2.e(I0.b_2.a, false). Node setup follows the same step
                    // order as case 0.
                    val modifier = I0.m_2.a
                    val rootModifier = androidx.compose.foundation.layout.a_2.l(modifier, contentPadding)
                    val rootPolicy = d0.q_2.e(I0.b_2.a, false)
                    val compositeKey = composer.P
                    val compositionLocals = composer.o()
                    val materialized = I0.a_2.d(rootModifier, composer)
                    val nodeConstructor = h1.i_2.b
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw KotlinNothingValueException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeConstructor)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, rootPolicy, composer)
                    w0.e_2.a0(h1.i_2.e, compositionLocals, composer)
                    val setCompositeKey = h1.i_2.i
                    if (composer.O || composer.M() != compositeKey) {
                        K1.c_2.r(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    w0.e_2.a0(h1.i_2.c, materialized, composer)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // uiState is read as ShoppingUiState for the list. It is read again for the
                    // bottom panel's visibility.
                    val screenState = uiState.getValue() as ShoppingUiState
                    composer.Y(1920092289)
                    val shoppingViewModel = content as ShoppingListViewModel
                    // The item handler is keyed only on the view model, so only
                    // composer.j(shoppingViewModel) or an empty value rebuilds it.
                    val handlerKey = composer.j(shoppingViewModel)
                    var handlerLambda = composer.M()
                    if (handlerKey || handlerLambda === empty) {
                        handlerLambda = ShoppingListItemHandler(shoppingViewModel)
                        composer.i0(handlerLambda)
                    }
                    val itemHandler = handlerLambda as Vh.d_2
                    composer.t(false)
                    composer.Y(1920094422)
                    // In case 1, sizeState and insets hold the two V_2 states, sheet the scope and
                    // footer the k1_2 sheet state. The scope is cast to ni.F_2 for the checks and
                    // to ti.e_2 for the constructors.
                    val firstState = sizeState as V_2
                    val secondState = insets as V_2
                    val scope = sheet as ni.F_2
                    val sheetState = footer as k1_2
                    // addDeps and sheetDeps run the same five checks. The add lambda and the sheet
                    // lambda are each rebuilt when any check returns true. The sheet lambda also
                    // captures callbacks.
                    val addDeps = composer.j(shoppingViewModel) or composer.h(firstState) or composer.h(secondState) or
                        composer.j(scope) or composer.h(sheetState)
                    var addLambda = composer.M()
                    if (addDeps || addLambda === empty) {
                        addLambda = ShoppingActionLambda(shoppingViewModel, scope as ti.e_2, firstState, secondState, sheetState, 2)
                        composer.i0(addLambda)
                    }
                    val addAction = addLambda as Vh.a_2
                    composer.t(false)
                    composer.Y(1920100458)
                    val sheetDeps = composer.j(shoppingViewModel) or composer.h(firstState) or composer.h(secondState) or
                        composer.j(scope) or composer.h(sheetState)
                    var sheetLambda = composer.M()
                    if (sheetDeps || sheetLambda === empty) {
                        sheetLambda = ShoppingSheetActionLambda(
                            shoppingViewModel,
                            callbacks as V_2,
                            scope as ti.e_2,
                            firstState,
                            secondState,
                            sheetState,
                        )
                        composer.i0(sheetLambda)
                    }
                    val sheetAction = sheetLambda as Vh.a_2
                    composer.t(false)
                    composer.Y(1920108708)
                    val deleteKey = composer.j(shoppingViewModel)
                    var deleteLambda = composer.M()
                    if (deleteKey || deleteLambda === empty) {
                        // The four delete actions are function references to view-model methods.
                        // Each is keyed only on the view model and carries its own trailing
                        // number, from 4 to 7.
                        deleteLambda = FunctionReference(0, shoppingViewModel, ShoppingListViewModel::class.java, "onDeleteClick", "onDeleteClick()V", 0, 4)
                        composer.i0(deleteLambda)
                    }
                    val deleteAction = deleteLambda as Vh.a_2
                    composer.t(false)
                    composer.Y(1920111085)
                    val selectAllKey = composer.j(shoppingViewModel)
                    var selectAllLambda = composer.M()
                    if (selectAllKey || selectAllLambda === empty) {
                        selectAllLambda = FunctionReference(
                            0,
                            shoppingViewModel,
                            ShoppingListViewModel::class.java,
                            "onDeleteSelectAllClick",
                            "onDeleteSelectAllClick()V",
                            0,
                            5,
                        )
                        composer.i0(selectAllLambda)
                    }
                    val selectAllAction = selectAllLambda as Vh.a_2
                    composer.t(false)
                    composer.Y(1920113873)
                    val selectCheckedKey = composer.j(shoppingViewModel)
                    var selectCheckedLambda = composer.M()
                    if (selectCheckedKey || selectCheckedLambda === empty) {
                        selectCheckedLambda = FunctionReference(
                            0,
                            shoppingViewModel,
                            ShoppingListViewModel::class.java,
                            "onDeleteSelectCheckedClick",
                            "onDeleteSelectCheckedClick()V",
                            0,
                            6,
                        )
                        composer.i0(selectCheckedLambda)
                    }
                    val selectCheckedAction = selectCheckedLambda as Vh.a_2
                    composer.t(false)
                    composer.Y(1920116713)
                    val abortKey = composer.j(shoppingViewModel)
                    var abortLambda = composer.M()
                    if (abortKey || abortLambda === empty) {
                        abortLambda = FunctionReference(
                            0,
                            shoppingViewModel,
                            ShoppingListViewModel::class.java,
                            "onDeleteAbortClick",
                            "onDeleteAbortClick()V",
                            0,
                            7,
                        )
                        composer.i0(abortLambda)
                    }
                    val abortAction = abortLambda as Vh.a_2
                    composer.t(false)
                    // Here selection holds the reveal scope and padding the list padding. theme
                    // holds the f0.y list state, which is passed right after the padding.
                    val revealScope = selection as oa.t_2
                    val listPadding = padding as d0.V_2
                    // The four delete actions share type Vh.a_2, as do addAction and sheetAction.
                    // Their argument order is not checked by type, so reordering them silently
                    // swaps behaviors.
                    ScreenComposables.ShoppingListContent(
                        revealScope,
                        screenState,
                        listPadding,
                        theme as f0.y,
                        itemHandler,
                        addAction,
                        sheetAction,
                        deleteAction,
                        selectAllAction,
                        selectCheckedAction,
                        abortAction,
                        onConfirm as Vh.f_2,
                        onCancel as Vh.f_2,
                        onDismiss as Vh.d_2,
                        null,
                        composer,
                        0,
                        0,
                    )
                    // The bottom panel is aligned with boxScope.a(modifier, I0.b_2.X) and then
                    // padded by listPadding, the same padding given to the list.
                    val bottomModifier = androidx.compose.foundation.layout.a_2.l(boxScope.a(modifier, I0.b_2.X), listPadding)
                    // Visibility follows deleteState.isActive. VisibilityContentLambda receives
                    // the view model and the uiState holder itself, not the value read here.
                    val sheetVisible = (uiState.getValue() as ShoppingUiState).deleteState.isActive
                    val enterTransition = W.I_2.b(null, 0.0f, 3)
                    val exitTransition = W.I_2.c(null, 3)
                    androidx.compose.animation.a_2.d(
                        sheetVisible,
                        bottomModifier,
                        enterTransition,
                        exitTransition,
                        null,
                        E0.j_2.c(-1522647892, VisibilityContentLambda(2, shoppingViewModel, uiState as V_2), composer),
                        composer,
                        200064,
                        16,
                    )
                    // Ends the box node begun with composer.c0() above.
                    composer.t(true)
                }
                return Unit
            }
            else -> {
                // p1 is the oa.t_2 reveal scope. It is passed into the top bar, the fab and the
                // body.
                val revealScope = p1 as oa.t_2
                val composer = p2 as w0.p_2
                val flags = (p3 as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if (composer.h(revealScope)) 4 else 2) else flags) and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    // Casts follow the case-2 constructor's pairings. theme holds the scope and is
                    // cast to ni.F_2 and then to ti.e_2.
                    val sheetState = sizeState as k1_2
                    val scope = theme as ni.F_2
                    val contextScope = scope as ti.e_2
                    val shoppingViewModel = content as ShoppingListViewModel
                    val firstState = selection as V_2
                    val secondState = padding as V_2
                    // The top bar content captures the reveal scope, the view model, both V_2
                    // states, the scope and the sheet state.
                    val topBar = E0.j_2.c(
                        -594435911,
                        ShoppingTopBarContent(revealScope, shoppingViewModel, firstState, secondState, contextScope, sheetState),
                        composer,
                    )
                    val screenState = state as V_2
                    val contentPadding = insets as d0.V_2
                    // The fab content also captures the screen state and the content padding, on
                    // top of what the top bar captures.
                    val fab = E0.j_2.c(
                        1975514518,
                        ShoppingFabContent(screenState, revealScope, contentPadding, shoppingViewModel, firstState, secondState, contextScope, sheetState),
                        composer,
                    )
                    val windowInsets = d0.e_2.c()
                    // The body is a new caseIndex 1 instance whose arguments follow the case-1
                    // constructor order. sheet (the StateEvent) goes first, uiState becomes its
                    // sharing-config holder, and state becomes its ShoppingUiState holder. A new
                    // instance is built on every pass through this branch.
                    val body = E0.j_2.c(
                        -101730866,
                        ScreenContentLambda2(
                            sheet as StateEvent,
                            shoppingViewModel,
                            uiState as V_2,
                            revealScope,
                            contentPadding,
                            footer as f0.y,
                            firstState,
                            secondState,
                            contextScope,
                            sheetState,
                            onConfirm as Vh.f_2,
                            onCancel as Vh.f_2,
                            onDismiss as Vh.d_2,
                            screenState,
                            callbacks as V_2,
                        ),
                        composer,
                    )
                    // viewModel holds the I0.p_2 modifier in this case. It is passed first, with
                    // the top bar, the fab, windowInsets and the body, plus fixed nulls, zeros and
                    // flag values.
                    b1_2.a(viewModel as I0.p_2, topBar, null, null, fab, 0, 0L, 0L, windowInsets, body, composer, 805330992, 236)
                }
                return Unit
            }
        }
    }

    /**
     * Builds the case-0 instance from three reel states, the shared symbols, each reel's animation
     * and color holders, and three overlay animation holders. Fields are assigned by their case-0
     * roles.
     */
    constructor(
        config: SlotMachineConfig?,
        result: SlotMachineResult,
        firstReel: ReelState,
        symbols: hi.b_2,
        secondReel: ReelState,
        thirdReel: ReelState,
        firstAnimation: R0_2,
        firstColor: R0_2,
        secondAnimation: R0_2,
        secondColor: R0_2,
        thirdAnimation: R0_2,
        thirdColor: R0_2,
        firstOverlayAnimation: R0_2,
        secondOverlayAnimation: R0_2,
        thirdOverlayAnimation: R0_2,
    ) {
        caseIndex = 0
        viewModel = config
        content = result
        selection = firstReel
        sizeState = symbols
        padding = secondReel
        theme = thirdReel
        state = firstAnimation
        uiState = firstColor
        insets = secondAnimation
        sheet = secondColor
        footer = thirdAnimation
        onConfirm = thirdColor
        onCancel = firstOverlayAnimation
        onDismiss = secondOverlayAnimation
        callbacks = thirdOverlayAnimation
    }

    /**
     * Used by invoke's case 2. sharingState lands in state and screenState in uiState, so invoke
     * reads the sharing config from state and the list state from uiState.
     */
    constructor(
        event: StateEvent,
        shoppingViewModel: ShoppingListViewModel,
        sharingState: V_2,
        revealScope: oa.t_2,
        contentPadding: d0.V_2,
        listState: f0.y,
        firstState: V_2,
        secondState: V_2,
        scope: ti.e_2,
        sheetState: k1_2,
        onConfirm: Vh.f_2,
        onCancel: Vh.f_2,
        onDismiss: Vh.d_2,
        screenState: V_2,
        callbacks: V_2,
    ) {
        caseIndex = 1
        viewModel = event
        content = shoppingViewModel
        state = sharingState
        selection = revealScope
        padding = contentPadding
        theme = listState
        sizeState = firstState
        insets = secondState
        sheet = scope
        footer = sheetState
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.onDismiss = onDismiss
        uiState = screenState
        this.callbacks = callbacks
    }
}
