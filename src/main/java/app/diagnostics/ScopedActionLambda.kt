/*
 * Bundles many small, unrelated actions into one function object. It holds three untyped captured
 * values and a mode number, and invoke casts those values to the types each mode expects before
 * running that mode's branch. The branches cover a delayed handler recheck, certificate chain
 * cleaning, lifecycle-gated execution, outline computation, viewport request draining, list and
 * pager content building, lookahead child placement, layer drawing, bring-into-view bounds,
 * listener removal, coroutine launches, link clicks, modal sheet hide and expand, and a composer
 * state swap. If a mode receives a capture of the wrong type, the ClassCastException appears only
 * when invoke runs, not at construction.
 */
package app.diagnostics

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.feature.FeatureJob
import app.feature.FeatureModel
import app.keys.RangeKeyIndexMap
import app.pinning.Endpoint
import app.pinning.PinningConfig
import app.pinning.TlsSession
import app.reuse.PoolingListener
import app.runtime.ComposerCore
import app.runtime.CompositionHandle
import app.runtime.LocalsMap
import app.runtime.changes.ChangeList
import app.support.AttachListener
import app.support.DeferredCheck
import app.ui.draw.FillNode
import app.ui.geometry.Bounds
import app.ui.graphics.DrawCanvas
import app.ui.layer.DrawLayer
import app.ui.layout.Coordinates
import app.ui.list.ListContent
import app.ui.list.ListItemProvider
import app.ui.list.ListItemScope
import app.ui.list.ListScrollState
import app.ui.node.Coordinator
import app.ui.node.MeasuredNode
import app.ui.node.NodeDrawScope
import app.ui.node.NodeLayout
import app.ui.node.PassDelegate
import app.ui.node.TreeNode
import app.ui.pager.PagerContent
import app.ui.platform.HostView
import app.ui.platform.UriOpener
import app.ui.pooling.ListenerHolders
import app.ui.relocation.ViewRequestNode
import app.ui.scroll.Request
import app.ui.scroll.ScrollSpec
import app.ui.scroll.ScrollTarget
import app.ui.scroll.ViewportNode
import app.ui.sheet.ExpandSheetJob
import app.ui.sheet.HideCompletion
import app.ui.sheet.HideSheetJob
import app.ui.sheet.ModalSheetState
import app.ui.sheet.ModalSheetValue
import app.ui.text.AnnotatedRange
import app.ui.text.ClickableLink
import app.ui.text.TextLink
import app.ui.text.UrlLink
import app.ui.unit.SizeValues
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// mode selects which of the captured actions runs on invoke
@Suppress("UNCHECKED_CAST")
class ScopedActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : () -> Any? {

    /**
     * Fixes mode 2 with RESUMED, so the block runs only if the owner is at least resumed at the
     * moment invoke is called.
     */
    constructor(owner: LifecycleOwner, block: () -> Any?) :
        this(owner, Lifecycle.State.RESUMED, block, 2)

    /**
     * The handle argument is not stored. Mode 16 matches no numbered branch and so runs the else
     * branch.
     */
    constructor(
        composer: ComposerCore,
        changes: ChangeList,
        locals: LocalsMap,
        handle: CompositionHandle,
    ) : this(composer, changes, locals, 16)

    override fun invoke(): Any? {
        return when (mode) {
            // Mode 0 posts only while the thread is alive and the pending flag is set. The flag is
            // cleared before posting, so repeated invokes post a single DeferredCheck one second
            // later until something sets the flag again. Any RuntimeException from posting is
            // swallowed.
            0 -> {
                if ((first as HandlerThread).isAlive) {
                    val pending = second as Ref.BooleanRef
                    if (pending.element) {
                        pending.element = false
                        try {
                            (third as Handler).postDelayed(DeferredCheck(this, 10), 1000L)
                        } catch (ignored: RuntimeException) {
                        }
                    }
                }
                Unit
            }
            // Mode 1: third is the host name passed to the cleaner. With no cleaner the chain is
            // returned as is. Each element is then cast to X509Certificate, so a non-X509 entry
            // throws.
            1 -> {
                val cleaner = (first as PinningConfig).chainCleaner
                val chain = second as List<Certificate>
                val cleaned = if (cleaner != null) cleaner.clean(third as String, chain) else chain
                cleaned.map { it as X509Certificate }
            }
            2 -> {
                if ((first as LifecycleOwner).lifecycle.currentState.isAtLeast(second as Lifecycle.State)) {
                    (third as () -> Any?).invoke()
                }
                Unit
            }
            // Mode 3 requires a cleaner; a null one throws a NullPointerException at the !!. The
            // host comes from the endpoint URL, and the session's peer chain is cleaned against
            // it.
            3 -> {
                val cleaner = (first as PinningConfig).chainCleaner!!
                val chain = (second as TlsSession).peerCertificates()
                cleaner.clean((third as Endpoint).url.host, chain)
            }
            // Mode 4 writes the outline into the ObjectRef and returns Unit, so the caller reads
            // the result from that ref.
            4 -> {
                val shape = (second as FillNode).outlineShape
                val scope = third as NodeDrawScope
                val outline = shape.outlineFor(scope.canvasScope.size(), scope, scope.layoutDirection)
                (first as Ref.ObjectRef<Any?>).element = outline
                Unit
            }
            5 -> {
                // Mode 5 resolves pending bring-into-view requests first and computes the scroll
                // offset last, so the offset reflects the requests that remain.
                val node = first as ViewportNode
                val queue = node.pendingRequests
                // Requests are taken from the end of the vector, most recent first. Each whose
                // bounds are null or already inside the viewport is removed and its continuation
                // resumed. The loop stops at the first request still outside the viewport, leaving
                // it and any earlier ones queued.
                while (queue.requests.isNotEmpty()) {
                    val requests = queue.requests
                    if (requests.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val request = requests.content[requests.size - 1] as Request
                    val bounds = request.bounds.invoke() as Bounds?
                    if (bounds != null && !node.isInViewport(bounds, node.viewportSize)) {
                        break
                    }
                    (requests.removeAt(requests.size - 1) as Request).continuation.resumeWith(Result.success(Unit))
                }
                // Tracking of the focused child ends once its bounds are fully visible in the
                // viewport.
                if (node.trackingFocusedChild) {
                    val focused = node.focusedChildBounds()
                    if (focused != null && node.isInViewport(focused, node.viewportSize)) {
                        node.trackingFocusedChild = false
                    }
                }
                (second as ScrollTarget).offset = ViewportNode.computeOffset(node, third as ScrollSpec)
                Unit
            }
            // Mode 6 builds the key-to-index map only over the nearest range of the current scroll
            // position, then wraps the list state, content, item scope and map into a provider.
            6 -> {
                val content = (first as State<*>).value as ListContent
                val listState = second as ListScrollState
                val keyMap = RangeKeyIndexMap(listState.position.nearestRange.value as IntRange, content)
                ListItemProvider(listState, content, third as ListItemScope, keyMap)
            }
            // Mode 7 reads the item content and key function from their states and the page count
            // from the third lambda, converting the count to Int.
            7 -> PagerContent(
                (first as State<*>).value as Function4<Any?, Int, Any?, Int, Unit>,
                (second as State<*>).value as (Int) -> Any?,
                ((third as () -> Any?).invoke() as Number).toInt(),
            )
            // Mode 8 runs a lookahead placement pass over the children. Before placement, each
            // child's placeOrder is set to Int.MAX_VALUE as a "not placed this pass" sentinel, its
            // old value is kept, and alignment usage is cleared. During placeChildren, the
            // lookahead's placingForAlignment flag is copied to each child and then reset to
            // false. Afterwards, a child still at the sentinel whose previous order differed is
            // marked unplaced: previous 2 and now MAX gives markUnplaced, while previous MAX and
            // now MAX is skipped.
            8 -> {
                val pass = first as PassDelegate
                val layout = pass.layout
                // Resetting the counter makes the placement order that children receive during
                // this pass start again from 0.
                layout.nextPlaceOrder = 0
                val children = layout.node.childrenVector()
                for (i in 0 until children.size) {
                    val child = (children.content[i] as TreeNode).layout.lookaheadPass!!
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    if (child.usageState == 2) {
                        child.usageState = 3
                    }
                }
                val currentLayout = pass.layout
                val current = currentLayout.node.childrenVector()
                for (i in 0 until current.size) {
                    val child = (current.content[i] as TreeNode).layout.lookaheadPass!!
                    child.alignment.usedDuringPlacement = false
                }
                val lookahead = pass.innerCoordinator().lookahead
                val ownerLayout = third as NodeLayout
                if (lookahead != null) {
                    val placing = lookahead.placingForAlignment
                    val list = ownerLayout.node.childrenList()
                    for (i in 0 until list.size) {
                        val childLookahead = ((list[i] as TreeNode).nodes.outer as Coordinator).lookaheadState()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placing
                        }
                    }
                }
                (second as MeasuredNode).measureResult().placeChildren()
                // The lookahead is read again instead of reusing the earlier value, so the reset
                // follows the coordinator's state after placement.
                if (pass.innerCoordinator().lookahead != null) {
                    val list = ownerLayout.node.childrenList()
                    for (i in 0 until list.size) {
                        val childLookahead = ((list[i] as TreeNode).nodes.outer as Coordinator).lookaheadState()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val node = currentLayout.node
                val placed = node.childrenVector()
                for (i in 0 until placed.size) {
                    val child = (placed.content[i] as TreeNode).layout.lookaheadPass!!
                    val previous = child.previousPlaceOrder
                    val order = child.placeOrder
                    if (previous != order && order == Int.MAX_VALUE) {
                        child.markUnplaced()
                    }
                }
                // Copying the flag here lets the next pass compare against this pass's alignment
                // usage.
                val finished = node.childrenVector()
                for (i in 0 until finished.size) {
                    val child = (finished.content[i] as TreeNode).layout.lookaheadPass!!
                    val lines = child.alignment
                    lines.previouslyUsedDuringPlacement = lines.usedDuringPlacement
                }
                Unit
            }
            // Mode 9 draws the coordinator's content onto the given canvas and layer.
            9 -> {
                (first as Coordinator).drawContent(second as DrawCanvas, third as DrawLayer)
                Unit
            }
            // Mode 10 returns the bounds shifted so they come into view, or null when they cannot
            // be resolved. A packed viewport size of 0L means the parents are not yet placed, and
            // that case throws.
            10 -> {
                val node = first as ViewRequestNode
                val bounds = ViewRequestNode.resolveBounds(node, second as Coordinates, third as () -> Any?)
                if (bounds != null) {
                    val viewport = node.viewport
                    if (SizeValues.sameSize(viewport.viewportSize, 0L)) {
                        throw IllegalStateException(
                            "Expected BringIntoViewRequester to not be used before parents are placed.",
                        )
                    }
                    // flipping the sign bits of both packed halves negates the offset
                    bounds.translate(viewport.offsetToBring(bounds, viewport.viewportSize) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }
            // Mode 11 removes the attach listener from the view and drops the pooling listener
            // from that view's holder.
            11 -> {
                val view: View = first as HostView
                view.removeOnAttachStateChangeListener(second as AttachListener)
                val listener = third as PoolingListener
                ListenerHolders.holderFor(view).listeners.remove(listener)
                Unit
            }
            // Mode 12 launches a feature job for the model and state in the given scope and does
            // not wait for it.
            12 -> {
                val job = FeatureJob(second as FeatureModel, third as State<*>, null)
                (first as CoroutineScope).launch(block = job)
                Unit
            }
            // Mode 13: for a URL link, a non-null listener is called. With no listener, the URL
            // goes to the opener, and an IllegalArgumentException from the opener is swallowed. A
            // clickable link only calls its listener. Other link types do nothing.
            13 -> {
                val link = (second as AnnotatedRange).item as TextLink
                val opener = third as UriOpener
                if (link is UrlLink) {
                    link.listener?.onClick(link) ?: try {
                        opener.open(link.url)
                    } catch (ignored: IllegalArgumentException) {
                    }
                } else if (link is ClickableLink) {
                    link.listener?.onClick(link)
                }
                Unit
            }
            // Mode 14 hides the sheet only if confirmChange approves Hidden. When the hide job
            // completes, HideCompletion runs with the sheet and the third lambda.
            14 -> {
                val sheet = first as ModalSheetState
                if (sheet.dragState.confirmChange.invoke(ModalSheetValue.Hidden) as Boolean) {
                    (second as CoroutineScope).launch(block = HideSheetJob(sheet, null))
                        .invokeOnCompletion(HideCompletion(sheet, third as () -> Any?, 0))
                }
                Unit
            }
            // Mode 15 checks approval on first but expands the state passed as third. It returns
            // true whether or not the expand was launched.
            15 -> {
                if ((first as ModalSheetState).dragState.confirmChange.invoke(ModalSheetValue.Expanded) as Boolean) {
                    (second as CoroutineScope).launch(block = ExpandSheetJob(third as ModalSheetState, null))
                }
                true
            }
            else -> {
                // Every mode not matched above, including 16 from the composer constructor, comes
                // here. The change list, provider locals, saved ints and map, and the startPending
                // flag are each swapped in and restored in nested finally blocks, innermost first.
                // The composer therefore returns to its prior state while the exception propagates
                // to whoever called invoke.
                val composer = first as ComposerCore
                val writer = composer.changeWriter
                val changes = second as ChangeList
                val locals = third as LocalsMap
                val previousChanges = writer.changeList
                try {
                    writer.changeList = changes
                    val previousLocals = composer.providerLocals
                    val previousInts = composer.savedInts
                    val previousMap = composer.savedMap
                    composer.savedInts = null
                    composer.savedMap = null
                    try {
                        composer.providerLocals = locals
                        val previousFlag = writer.startPending
                        try {
                            writer.startPending = false
                            // always fails here; the finally blocks restore the saved state
                            throw NullPointerException()
                        } finally {
                            writer.startPending = previousFlag
                        }
                    } finally {
                        composer.providerLocals = previousLocals
                        composer.savedInts = previousInts
                        composer.savedMap = previousMap
                    }
                } finally {
                    writer.changeList = previousChanges
                }
            }
        }
    }
}
