// Stand-in for the reveal library (com.svenjacobs.reveal, not served here): coach-mark overlays.
// Elements register with Modifier.revealable(key); RevealState.reveal(key) dims the screen around
// that element and shows the overlay content beside it; a tap on the element or elsewhere calls
// onRevealableClick or onOverlayClick. The overlay is drawn by the RevealCanvas at the root.
package com.svenjacobs.reveal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Outline
import androidx.compose.foundation.Canvas
import androidx.compose.ui.geometry.Size

typealias Key = Any

class RevealState internal constructor() {
    internal val bounds = mutableStateMapOf<Key, Rect>()
    internal val shapes = HashMap<Key, Pair<Shape, PaddingValues>>()
    var revealedKey: Key? by mutableStateOf(null)
        private set

    val isVisible: Boolean get() = revealedKey != null

    fun containsRevealable(key: Key): Boolean = bounds.containsKey(key)

    suspend fun reveal(key: Key) {
        require(containsRevealable(key)) { "Revealable with key \"$key\" not found" }
        revealedKey = key
    }

    suspend fun hide() {
        revealedKey = null
    }
}

@Composable
fun rememberRevealState(): RevealState = remember { RevealState() }

class RevealCanvasState internal constructor() {
    internal var overlay: (@Composable () -> Unit)? by mutableStateOf(null)
}

@Composable
fun rememberRevealCanvasState(): RevealCanvasState = remember { RevealCanvasState() }

/** Hosts the overlay of every Reveal below it, above all of its content. */
@Composable
fun RevealCanvas(
    modifier: Modifier = Modifier,
    revealCanvasState: RevealCanvasState = rememberRevealCanvasState(),
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        content()
        revealCanvasState.overlay?.invoke()
    }
}

interface RevealScope {
    fun Modifier.revealable(
        key: Key,
        shape: Shape = RoundedCornerShape(4.dp),
        padding: PaddingValues = PaddingValues(8.dp),
    ): Modifier
}

enum class RevealOverlayArrangement { Top, Bottom, Start, End }

interface RevealOverlayScope {
    val revealableRect: Rect

    fun Modifier.align(arrangement: RevealOverlayArrangement): Modifier
}

private class Arranged(val arrangement: RevealOverlayArrangement) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = arrangement
}

@Composable
fun Reveal(
    onRevealableClick: (Key) -> Unit,
    onOverlayClick: (Key) -> Unit,
    modifier: Modifier = Modifier,
    revealCanvasState: RevealCanvasState,
    revealState: RevealState = rememberRevealState(),
    overlayColor: Color = Color.Black.copy(alpha = 0.8f),
    overlayContent: @Composable RevealOverlayScope.(key: Key) -> Unit = {},
    content: @Composable RevealScope.() -> Unit,
) {
    val scope = remember(revealState) {
        object : RevealScope {
            override fun Modifier.revealable(key: Key, shape: Shape, padding: PaddingValues): Modifier {
                revealState.shapes[key] = shape to padding
                return this.onGloballyPositioned { revealState.bounds[key] = it.boundsInRoot() }
            }
        }
    }
    val revealableClick by rememberUpdatedState(onRevealableClick)
    val overlayClick by rememberUpdatedState(onOverlayClick)
    val overlay by rememberUpdatedState(overlayContent)
    val key = revealState.revealedKey
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    val rect = key?.let { k ->
        revealState.bounds[k]?.let { r ->
            val padding = revealState.shapes[k]?.second ?: PaddingValues(0.dp)
            with(density) {
                Rect(
                    r.left - padding.calculateLeftPadding(direction).toPx(),
                    r.top - padding.calculateTopPadding().toPx(),
                    r.right + padding.calculateRightPadding(direction).toPx(),
                    r.bottom + padding.calculateBottomPadding().toPx(),
                )
            }
        }
    }
    DisposableEffect(revealCanvasState, key, rect) {
        revealCanvasState.overlay = if (key == null || rect == null) null else {
            { RevealOverlay(key, rect, revealState.shapes[key]?.first, overlayColor, revealableClick, overlayClick) { overlay(this, it) } }
        }
        onDispose { revealCanvasState.overlay = null }
    }
    Box(modifier) { scope.content() }
}

@Composable
private fun RevealOverlay(
    key: Key,
    rect: Rect,
    shape: Shape?,
    color: Color,
    onRevealableClick: (Key) -> Unit,
    onOverlayClick: (Key) -> Unit,
    content: @Composable RevealOverlayScope.(Key) -> Unit,
) {
    val direction = LocalLayoutDirection.current
    val density = LocalDensity.current
    Box(
        Modifier.fillMaxSize().pointerInput(key, rect) {
            detectTapGestures { at: Offset -> if (rect.contains(at)) onRevealableClick(key) else onOverlayClick(key) }
        },
    ) {
        Canvas(Modifier.fillMaxSize()) {
            val hole = Path().apply {
                when (val outline = (shape ?: RoundedCornerShape(0.dp)).createOutline(Size(rect.width, rect.height), direction, density)) {
                    is Outline.Rectangle -> addRect(outline.rect.translate(rect.topLeft))
                    is Outline.Rounded -> addPath(Path().apply { addRoundRect(outline.roundRect) }, rect.topLeft)
                    is Outline.Generic -> addPath(outline.path, rect.topLeft)
                }
            }
            clipPath(hole, ClipOp.Difference) { drawRect(color) }
        }
        val overlayScope = object : RevealOverlayScope {
            override val revealableRect: Rect = rect
            override fun Modifier.align(arrangement: RevealOverlayArrangement): Modifier = this.then(Arranged(arrangement))
        }
        Layout(content = { overlayScope.content(key) }) { measurables, constraints ->
            val loose = constraints.copy(minWidth = 0, minHeight = 0)
            val placeables = measurables.map { it.measure(loose) to (it.parentData as? RevealOverlayArrangement ?: RevealOverlayArrangement.Bottom) }
            layout(constraints.maxWidth, constraints.maxHeight) {
                placeables.forEach { (p, arrangement) ->
                    val centerX = (rect.center.x - p.width / 2f).toInt().coerceIn(0, maxOf(0, constraints.maxWidth - p.width))
                    val centerY = (rect.center.y - p.height / 2f).toInt().coerceIn(0, maxOf(0, constraints.maxHeight - p.height))
                    when (arrangement) {
                        RevealOverlayArrangement.Top -> p.place(centerX, (rect.top - p.height).toInt().coerceAtLeast(0))
                        RevealOverlayArrangement.Bottom -> p.place(centerX, rect.bottom.toInt())
                        RevealOverlayArrangement.Start -> p.place((rect.left - p.width).toInt().coerceAtLeast(0), centerY)
                        RevealOverlayArrangement.End -> p.place(rect.right.toInt(), centerY)
                    }
                }
            }
        }
    }
}
