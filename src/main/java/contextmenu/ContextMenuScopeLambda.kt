/*
 * Packs seven unrelated two-argument callbacks into one class, chosen by kind. Kinds 0, 4, 5 and
 * the default are composable bodies that skip when unchanged; they lay out a context menu column,
 * host content, build the selection container's modifier chain, and provide a menu content colour,
 * respectively. Kind 1 applies a scroll delta, kind 2 launches SettleLambda in a coroutine, and
 * kind 3 computes lazy grid cell sizes and positions. The secondary constructor fixes kind 5 and
 * reorders its arguments so that holder is the SelectionController.
 */
package contextmenu

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.text.selection.KeyPointerLambda
import app.text.selection.SelectionAction
import app.text.selection.SelectionCallback
import app.text.selection.SelectionController
import app.text.selection.SelectionLayout
import app.text.selection.SelectionPointerLambda
import app.ui.content.ContentWrapperLambda
import app.ui.drag.SettleLambda
import app.ui.lambdas.ControllerModifierLambda
import app.ui.lambdas.ScopedItemsLambda
import app.ui.layout.ContentHost
import app.ui.layout.HostPolicy
import app.ui.layout.HostState
import app.ui.motion.DragConfig
import app.ui.platform.isMagnifierSupported
import app.ui.runtime.TrackedLambda
import app.ui.runtime.trackedLambda
import app.ui.scroll.ScrollLogic
import app.ui.scroll.ScrollNode
import app.ui.swipe.DragState
import app.ui.theme.ColorContentLambda
import app.ui.theme.LocalMenuContentColor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * holder, value and extra are cast per kind, so the same field holds different types in different
 * branches.
 */
class ContextMenuScopeLambda(private val holder: Any, private val value: Any, private val extra: Any, private val kind: Int) : (Any?, Any?) -> Any? {

    constructor(modifier: Modifier, controller: SelectionController, content: TrackedLambda) : this(controller, modifier, content, 5)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2, nothing changed, so a skipping composer
                // reuses the previous group instead of rebuilding.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onSelect = extra as (Boolean) -> Unit
                    val scope = holder as ContextMenuScope
                    // The menu items are wrapped as a tracked lambda keyed by a fixed integer and
                    // passed to ContextMenuColumn.
                    val content = trackedLambda(1156688164, ScopedItemsLambda(2, onSelect, scope), composer)
                    ContextMenuColumn(scope, value as Modifier, content, composer, 384)
                }
                return Unit
            }
            1 -> {
                // Scrolls by the part of the delta not yet applied and records what was consumed.
                val floatValue = (p1 as Number).toFloat()
                // consumed is shared across calls, so p1 is a running total and only its
                // difference from what was already consumed is dispatched; for example, totals of
                // 10 and then 25 with full consumption dispatch 10 and then 15.
                val consumed = holder as Ref.FloatRef
                val delta = floatValue - consumed.element
                val logic = value as ScrollLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val scrollLogic = (extra as ScrollNode).logic
                // The amount the node reports as scrolled is passed back through the same
                // reverseIfNeeded used on the outgoing delta before it is added to consumed.
                val scrolled = logic.reverseIfNeeded(logic.toFloat(scrollLogic.dispatchScroll(scrollLogic.scope, offset, 1)))
                consumed.element += scrolled
                return Unit
            }
            2 -> {
                val velocity = (p1 as Number).toFloat()
                val target = value as DragState
                val config = extra as DragConfig
                // Each call launches a new coroutine in the holder scope, giving SettleLambda the
                // velocity, drag state and config.
                val settle = SettleLambda(velocity, target, config, null)
                (holder as CoroutineScope).launch(block = settle)
                return Unit
            }
            3 -> {
                val density = p1 as Density
                val constraints = p2 as Constraints
                // Cell sizes are computed from the maximum width, so that width must be finite.
                require(constraints.maxWidth != Int.MAX_VALUE) { "LazyVerticalGrid's width should be bound by parent." }
                // Padding and arrangement are resolved left-to-right, whatever the actual layout
                // direction.
                val direction = LayoutDirection.Ltr
                val padding = holder as PaddingValues
                val start = padding.calculateStartPadding(direction)
                val horizontalPadding = padding.calculateEndPadding(direction) + start
                // The available width is the maximum width minus the start and end padding in
                // pixels; for example, 1000 px with 16 px on each side leaves 968.
                val availableWidth = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
                val arrangement = extra as Arrangement.Horizontal
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                // GridCells splits the available width into cell sizes given the spacing, the
                // arrangement then fills positions with each cell's offset, and both arrays go
                // into LazyGridSlots.
                val sizes = with(value as GridCells) { density.calculateCrossAxisCellSizes(availableWidth, spacing) }.toIntArray()
                val positions = IntArray(sizes.size)
                with(arrangement) { density.arrange(availableWidth, sizes, direction, positions) }
                return LazyGridSlots(sizes, positions)
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContentHost(holder as HostState, value as HostPolicy, extra as (Composer, Int) -> Unit, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = holder as SelectionController
                    var extraModifier: Modifier = Modifier
                    val onPointer = SelectionAction(controller, 3)
                    // Selection pointer input is installed only in touch mode; the rest of the
                    // chain adds positioning, a focus requester, focus-change handling,
                    // focusability and key handling, each bound to the controller through a
                    // different SelectionCallback kind.
                    val focusModifier = (if (controller.isInTouchMode) extraModifier.pointerInput(Unit, SelectionPointerLambda(controller, onPointer, null)) else extraModifier)
                        .onGloballyPositioned(SelectionCallback(controller, 4))
                        .focusRequester(controller.focusRequester)
                        .onFocusChanged(SelectionCallback(controller, 5))
                    val focusableModifier = focusModifier.focusable(true, null)
                    val keyHandler = SelectionCallback(controller, 6)
                    // Because the key is a fixed constant, this pointer handler is not restarted
                    // when keys change on recomposition.
                    val keyModifier = focusableModifier.pointerInput(8675309, KeyPointerLambda(keyHandler, null))
                        .onKeyEvent(SelectionCallback(controller, 7))
                    // Only a non-collapsed selection gets the extra modifier.
                    if (controller.containerLayout != null && controller.hasFocus) {
                        val selection = controller.selection
                        // The extra modifier also requires a container layout, focus and magnifier
                        // support, and a null selection counts as collapsed.
                        if ((if (selection != null) selection.start != selection.end else false) && isMagnifierSupported()) {
                            extraModifier = extraModifier.composed(factory = ControllerModifierLambda(controller, 11))
                        }
                    }
                    // The extra modifier comes after key handling, and the caller's modifier is
                    // applied before both.
                    val combined = keyModifier.then(extraModifier)
                    val finalModifier = (value as Modifier).then(combined)
                    val content = extra as TrackedLambda
                    // The content is wrapped together with the controller before SelectionLayout
                    // draws it.
                    SelectionLayout(finalModifier, trackedLambda(1375295262, ContentWrapperLambda(14, content, controller), composer), composer, 48)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the State's value inside this body ties the provided colour to its
                    // current value whenever the body runs.
                    val provided = LocalMenuContentColor provides (holder as State<Color>).value
                    val content = extra as TrackedLambda
                    val padding = value as PaddingValues
                    CompositionLocalProvider(provided, trackedLambda(-1699085201, ColorContentLambda(padding, content, 1), composer), composer, 56)
                }
                return Unit
            }
        }
    }
}
