/*
 * Provides a spotlight overlay for onboarding hints. Elements marked revealable record their root
 * bounds in a RevealState, reveal picks one by key, and Reveal then draws a dark scrim over its
 * content with the overlay content placed above that element. An element must be composed and
 * positioned before reveal accepts its key. Balloon and Arrow draw a bubble with a downward
 * pointer for the overlay content.
 */
package app.reveal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned

/*
 * The parts of the reveal (onboarding hint) library that the tree's copy in this package lacks:
 * a state that shows one registered element at a time, the scope that registers elements and
 * the overlay drawn over the content while an element is revealed.
 */

/** Which revealable is shown; [reveal] shows the element registered under the key. */
class RevealState {
    /**
     * Filled by the revealable modifier on every positioning, so the bounds follow layout changes;
     * entries are never removed.
     */
    internal val bounds = mutableStateMapOf<Any, Rect>()
    /**
     * Only reveal sets the key; hide leaves it alone, so the last revealed key stays set.
     */
    var currentKey: Any? by mutableStateOf(null)
        private set
    var isVisible: Boolean by mutableStateOf(false)
        private set

    /**
     * Throws IllegalArgumentException for a key that no element has registered. Nothing here
     * suspends, so the state changes at once.
     */
    suspend fun reveal(key: Any) {
        require(bounds.containsKey(key)) { "Revealable with key \"$key\" not found" }
        currentKey = key
        isVisible = true
    }

    /**
     * Only clears visibility; currentKey keeps the last revealed key.
     */
    suspend fun hide() {
        isVisible = false
    }
}

/**
 * Remembered per call site, so the state survives recomposition but not leaving the composition.
 */
@Composable
fun rememberRevealState(): RevealState = remember { RevealState() }

/** Content scope of [Reveal]: marks the elements that can be revealed. */
interface RevealScope {
    fun Modifier.revealable(key: Any): Modifier
}

/** Scope of the overlay content, which knows the bounds of the revealed element. */
class RevealOverlayScope(val revealableBounds: Rect) {
    /** Places the overlay content above the revealed element, centred on it. */
    fun Modifier.align(arrangement: RevealOverlayArrangement): Modifier = layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
        // Minimum constraints are dropped so the content keeps its natural size, while the layout
        // itself takes the full available space.
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Centres on the element and clamps into the width: a centre at 100 with content 300
            // wide gives -50, which is clamped to 0.
            val x = (revealableBounds.center.x - placeable.width / 2f).toInt().coerceIn(0, (constraints.maxWidth - placeable.width).coerceAtLeast(0))
            // Sits just above the element: top 500 and height 120 give y 380, and content taller
            // than the space above is pinned at 0. Root bounds serve as offsets here, so this
            // lines up when the overlay starts at the root's origin.
            placeable.place(x, (revealableBounds.top - placeable.height).toInt().coerceAtLeast(0))
        }
    }
}

/** Root of the reveal overlays; holds the state of the selection shown over the content. */
@Composable
fun RevealCanvas(
    revealCanvasState: SelectionState2,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Only hosts the content in a box filling the available space.
    Box(modifier = modifier.fillMaxSize(), content = content)
}

@Composable
fun Reveal(
    revealCanvasState: SelectionState2,
    modifier: Modifier = Modifier,
    onRevealableClick: (Any) -> Unit = {},
    onOverlayClick: (Any) -> Unit = {},
    revealState: RevealState = rememberRevealState(),
    overlayContent: @Composable RevealOverlayScope.(Any) -> Unit = {},
    content: @Composable RevealScope.() -> Unit,
) {
    // Remembered per RevealState, so the modifier always writes into the state currently in use.
    val scope = remember(revealState) {
        object : RevealScope {
            override fun Modifier.revealable(key: Any): Modifier =
                onGloballyPositioned { revealState.bounds[key] = it.boundsInRoot() }
        }
    }
    Box(modifier = modifier) {
        // The content is composed first, so the overlay added after it in the same box is drawn on
        // top.
        scope.content()
        val key = revealState.currentKey
        val bounds = key?.let { revealState.bounds[it] }
        // The overlay needs all three: visibility, a key, and bounds, which exist only once that
        // element has been positioned.
        if (revealState.isVisible && key != null && bounds != null) {
            // The shown key is also written into the selection state passed in.
            revealCanvasState.valueState.value = key
            // A 60% black scrim over the whole box; a click anywhere on it reports the revealed
            // key.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f))
                    .clickable { onOverlayClick(key) },
            ) {
                RevealOverlayScope(bounds).overlayContent(key)
            }
        }
    }
}

/** The key a revealable is registered under. */
typealias Key = Any

/** Where the overlay content sits relative to the revealed element. */
enum class RevealOverlayArrangement { Top }

/** The pointer of a [Balloon]; [bottom] points down at the revealed element. */
class Arrow private constructor(val size: Dp) {
    companion object {
        /**
         * The only way to build an Arrow; its default size is 8 dp.
         */
        fun bottom(size: Dp = 8.dp) = Arrow(size)
    }
}

/** A rounded bubble around [content] with an arrow under it. */
@Composable
fun Balloon(
    arrow: Arrow,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Stacks the bubble over the arrow, both centred horizontally.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.background(backgroundColor, RoundedCornerShape(cornerRadius))) { content() }
        // The canvas is twice the arrow size wide and the arrow size high, so 16×8 dp by default.
        Canvas(Modifier.size(arrow.size * 2, arrow.size)) {
            // The triangle runs along the top edge and meets at the bottom middle, so it points
            // down.
            drawPath(Path().apply { moveTo(0f, 0f); lineTo(size.width, 0f); lineTo(size.width / 2, size.height); close() }, backgroundColor)
        }
    }
}
