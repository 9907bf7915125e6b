/*
 * Packs one of four composable renderers into a single object, chosen by kind and fed from the
 * untyped first to fourth fields plus state. invoke casts o1 to w0.p_2 and o2 to a number; when
 * the low two bits of o2 equal 2 and composer.C() is true, it only calls composer.R(). Kind 0
 * draws an optional label above a text field, kind 1 a ListSection unless hidden, kind 2 the
 * ShoppingListToolbar for a loaded list, and any other kind, including 3, a three-slot dialog.
 * Callbacks are read from composer.M() and replaced through composer.i0 only when the nearby
 * change check is true or the read value is composerEmpty.
 */
package app.ui.screen

import I0.p_2
import N0.o_2
import d0.w_2
import dialog.Dialogs
import app.shoppinglist.ShoppingList
import section.ListSection
import section.PositionChangeHandler
import section.SectionState
import shoppinglist.LoadedShoppingListState
import shoppinglist.ShoppingListUiState
import shoppinglist.ShoppingListViewModel
import shoppinglist.TrackedClickAction
import slots.StateSlotContent
import t0.f2_2
import t0.q2
import t0.r2_2
import texts.Texts
import toolbar.ShoppingListToolbar
import w0.R0_2
import w0.V_2

class ShoppingListScreenContent : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke; only 0, 1 and 2 have their own branches, and every other value
     * renders the dialog.
     */
    val kind: Int
    /**
     * Meaning depends on kind: the title state for the dialog, the text state for kind 0, the
     * state given to PositionChangeHandler for kind 1, and the ShoppingListUiState holder for kind
     * 2.
     */
    val state: R0_2
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(onDismiss: Function0<*>, modifier: p_2, titleState: V_2, textState: V_2, buttonsState: V_2) {
        this.kind = 3
        this.first = onDismiss
        this.second = modifier
        this.state = titleState
        this.third = textState
        this.fourth = buttonsState
    }

    /**
     * Generic form taking kind directly; invoke casts each field to the type its branch expects,
     * so a mismatched argument fails only when invoked.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, state: V_2, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.state = state
    }

    /**
     * Text-field form, kind 0. placeholder goes to second and focusRequester to third, the reverse
     * of the parameter order, which matches how branch 0 reads them.
     */
    constructor(label: String?, focusRequester: o_2, placeholder: String?, onSubmit: Function1<*, *>, textState: V_2) {
        this.kind = 0
        this.first = label
        this.third = focusRequester
        this.second = placeholder
        this.fourth = onSubmit
        this.state = textState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composerEmpty = w0.m_2.a
        val unit = Unit
        val second = this.second
        val fourth = this.fourth
        val third = this.third
        val state = this.state
        val first = this.first
        when (this.kind) {
            0 -> {
                val composer = o1 as w0.p_2
                // Skip check: with o2 = 6, 6 and 3 is 2, so if composer.C() is true only
                // composer.R() runs; with o2 = 7 the result is 3 and the content is emitted.
                if ((3 and (o2 as Number).toInt()) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val modifierCompanion = I0.m_2.a
                    val measurePolicy = w_2.a(d0.l_2.c, I0.b_2.d0, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.o()
                    val materializedModifier = I0.a_2.d(modifierCompanion, composer)
                    val nodeFactory = h1.i_2.b
                    // Emits the column layout node
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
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
                    composer.Y(251189085)
                    val label = first as String?
                    if (label != null) {
                        Texts.BodyText(label, null, composer, 0, 2)
                    }
                    composer.t(false)
                    val fieldModifier = androidx.compose.ui.focus.a_2.a(modifierCompanion, third as o_2)
                    val textState = state as V_2
                    // The held value must be a w1.D_2; anything else throws ClassCastException
                    // here.
                    val value = textState.value as w1.D_2
                    val textStyle = (composer.m(r2_2.a) as q2).j
                    composer.Y(251202368)
                    val placeholder = second as String?
                    val placeholderContent = if (placeholder != null) E0.j_2.c(1816548650, PlaceholderText(placeholder, 1), composer) else null
                    composer.t(false)
                    composer.Y(251207071)
                    val onSubmit = fourth as Function1<Any?, Unit>
                    // Boolean or evaluates both composer.h calls even when the first is true, so
                    // each input is checked on every pass.
                    val submitChanged = composer.h(onSubmit) or composer.h(textState)
                    var submitAction = composer.M()
                    if (submitChanged || submitAction === composerEmpty) {
                        // The submit action captures onSubmit and textState, which is why both are
                        // part of the check above.
                        submitAction = SubmitTextAction(onSubmit, textState, 0)
                        composer.i0(submitAction)
                    }
                    val onDone = submitAction as Function1<Any?, Unit>
                    composer.t(false)
                    val keyboardActions = l0.Z_2(onDone, null, 62)
                    composer.Y(251197300)
                    val textChanged = composer.h(textState)
                    var changeAction = composer.M()
                    if (textChanged || changeAction === composerEmpty) {
                        // This action depends only on textState, so only that input is checked.
                        changeAction = TextChangeAction(textState, 0)
                        composer.i0(changeAction)
                    }
                    val onValueChange = changeAction as Function1<Any?, Unit>
                    composer.t(false)
                    // The focus modifier built from third, the two callbacks and the style read
                    // through composer.m(r2_2.a) all go to f2_2.a.
                    f2_2.a(value, onValueChange, fieldModifier, false, false, textStyle, null, placeholderContent, null, null, null, null, null, false, null,
                            null, keyboardActions, true, 0, 0, null, null, null, composer, 0, 12582912, 0)
                    composer.t(true)
                }
                return unit
            }
            1 -> {
                val composer = o1 as w0.p_2
                if ((3 and (o2 as Number).toInt()) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val defaultItems: List<*> = ListSection.defaultItems
                    val sectionState = third as R0_2
                    // When SectionState.hidden is true, this branch emits nothing and builds no
                    // handler.
                    if (!(sectionState.value as SectionState).hidden) {
                        val valueState = fourth as R0_2
                        val value = valueState.value as b3.y
                        // value comes from fourth and position from third; both are re-read on
                        // every invoke.
                        val position = (sectionState.value as SectionState).position
                        composer.Y(-997011630)
                        val source = second as N6.g_2
                        val sourceChanged = composer.h(source)
                        var positionAction = composer.M()
                        // Only a change in source, or composerEmpty, produces a new
                        // PositionChangeHandler; state and valueState are taken from the pass that
                        // built it.
                        if (sourceChanged || positionAction === composerEmpty) {
                            positionAction = PositionChangeHandler(state as V_2, source, valueState)
                            composer.i0(positionAction)
                        }
                        composer.t(false)
                        val onPositionChange = positionAction as Function1<Any?, Unit>
                        // first must be an oa.t_2; it is handed to ListSection.Content unchanged,
                        // along with the value and position read above.
                        ListSection.Content(first as oa.t_2, value, position, onPositionChange, null, 0L, composer, 0)
                    }
                }
                return unit
            }
            2 -> {
                val composer = o1 as w0.p_2
                if ((3 and (o2 as Number).toInt()) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val uiState = state.value as ShoppingListUiState
                    // Any other ShoppingListUiState emits nothing at all, including no toolbar.
                    if (uiState is LoadedShoppingListState) {
                        val shoppingList = uiState.shoppingList
                        val viewModel = first as ShoppingListViewModel

                        composer.Y(1386796008)
                        val secondCallback = second as Function0<Unit>
                        // The three callbacks are wrapped in TrackedClickAction with indices 0, 1
                        // and 2 together with viewModel, so each is rebuilt when either viewModel
                        // or that callback changes.
                        val secondChanged = composer.j(viewModel) or composer.h(secondCallback)
                        var secondAction = composer.M()
                        if (secondChanged || secondAction === composerEmpty) {
                            secondAction = TrackedClickAction(viewModel, secondCallback, 0)
                            composer.i0(secondAction)
                        }
                        val onSecondClick = secondAction as Function0<Unit>
                        composer.t(false)

                        composer.Y(1386801162)
                        val thirdCallback = third as Function0<Unit>
                        val thirdChanged = composer.j(viewModel) or composer.h(thirdCallback)
                        var thirdAction = composer.M()
                        if (thirdChanged || thirdAction === composerEmpty) {
                            thirdAction = TrackedClickAction(viewModel, thirdCallback, 1)
                            composer.i0(thirdAction)
                        }
                        val onThirdClick = thirdAction as Function0<Unit>
                        composer.t(false)

                        composer.Y(1386806548)
                        val fourthCallback = fourth as Function0<Unit>
                        val fourthChanged = composer.j(viewModel) or composer.h(fourthCallback)
                        var fourthAction = composer.M()
                        if (fourthChanged || fourthAction === composerEmpty) {
                            fourthAction = TrackedClickAction(viewModel, fourthCallback, 2)
                            composer.i0(fourthAction)
                        }
                        val onFourthClick = fourthAction as Function0<Unit>
                        composer.t(false)

                        composer.Y(1386812074)
                        var deleteClick = composer.M()
                        // These method references depend only on viewModel, so a new viewModel is
                        // the only change that rebuilds them.
                        if (composer.j(viewModel) || deleteClick === composerEmpty) {
                            deleteClick = viewModel::onDeleteListClick
                            composer.i0(deleteClick)
                        }
                        composer.t(false)
                        val onDeleteClick = deleteClick as () -> Unit

                        composer.Y(1386814445)
                        var deleteConfirmed = composer.M()
                        if (composer.j(viewModel) || deleteConfirmed === composerEmpty) {
                            deleteConfirmed = viewModel::oDeleteListConfirmed
                            composer.i0(deleteConfirmed)
                        }
                        composer.t(false)
                        val onDeleteConfirmed = deleteConfirmed as (ShoppingList) -> Unit

                        composer.Y(1386816910)
                        var renameConfirmed = composer.M()
                        if (composer.j(viewModel) || renameConfirmed === composerEmpty) {
                            renameConfirmed = viewModel::onRenameListConfirmed
                            composer.i0(renameConfirmed)
                        }
                        composer.t(false)
                        val onRenameConfirmed = renameConfirmed as (ShoppingList, String) -> Unit

                        composer.Y(1386819373)
                        var leaveConfirmed = composer.M()
                        if (composer.j(viewModel) || leaveConfirmed === composerEmpty) {
                            leaveConfirmed = viewModel::onLeaveListConfirmed
                            composer.i0(leaveConfirmed)
                        }
                        composer.t(false)
                        val onLeaveConfirmed = leaveConfirmed as (ShoppingList) -> Unit

                        composer.Y(1386821541)
                        var shareClick = composer.M()
                        if (composer.j(viewModel) || shareClick === composerEmpty) {
                            shareClick = viewModel::onShareClick
                            composer.i0(shareClick)
                        }
                        composer.t(false)
                        val onShareClick = shareClick as () -> Unit

                        val isShareEnabled = uiState.isShareEnabled
                        // Passes canRename, canDelete, canLeave and isShareEnabled straight from
                        // the loaded state, alongside the eight callbacks built above.
                        ShoppingListToolbar.Content(shoppingList, uiState.canRename, uiState.canDelete, uiState.canLeave, isShareEnabled,
                                onSecondClick, onThirdClick, onFourthClick, onDeleteClick, onDeleteConfirmed, onRenameConfirmed,
                                onLeaveConfirmed, onShareClick, null, composer, 0, 0)
                    }
                }
                return unit
            }
            else -> {
                val composer = o1 as w0.p_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // Each slot wraps one state in a StateSlotContent with its own index: state as
                    // 1, third as 2 and fourth as 3.
                    val titleSlot = E0.j_2.c(2134893673, StateSlotContent(state as V_2, 1), composer)
                    val textSlot = E0.j_2.c(2000310984, StateSlotContent(third as V_2, 2), composer)
                    val buttonsSlot = E0.j_2.c(1684913679, StateSlotContent(fourth as V_2, 3), composer)
                    val modifier = second as p_2
                    // first becomes the dismiss callback and second the modifier, matching the
                    // dialog constructor.
                    Dialogs.ThreeSlotDialog(titleSlot, textSlot, buttonsSlot, first as Function0<Unit>, modifier, composer, 438)
                }
                return unit
            }
        }
    }
}
