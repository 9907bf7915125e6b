package app.drawcache

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.draw.ContentDrawScope
import app.draw.DelegatableNodeKt
import app.draw.DrawModifierNode
import app.draw.SizeAware
import app.functional.ValueCallback
import app.node.Node
import app.util3.Checks
import app.util4.ResultKt

class CacheDrawNode(
    val cache: DrawCache,
    var drawBlock: ValueCallback
) : Node(),
    DrawModifierNode,
    CacheDrawModifier,
    SizeAware {

    /**
     * Stays true until a reset, so the draw block runs once per reset.
     */
    var drawn = false

    init {
        // The cache points back at this node so it can reach density, direction and size.
        cache.node = this
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        // Detaching drops the cached result so a reattached node rebuilds it with fresh state.
        resetCache()
    }

    override fun onReset() {
        resetCache()
    }

    fun resetCache() {
        drawn = false
        cache.result = null
        // Requests a redraw so the next draw pass rebuilds the result.
        DelegatableNodeKt.invalidateDraw(this)
    }

    // Builds the draw result on the first pass after a reset, then draws it on every pass.
    override fun draw(drawScope: ContentDrawScope) {
        if (!drawn) {
            cache.result = null // invalidate cached result
            // Running the block creates the draw result for this scope
            // while its reads are observed
            DelegatableNodeKt.observeReads(
                this,
                { drawBlock.invoke(cache) }
            )
            // There has to be a .onDraw that sets the draw result so it can be cached.
            if (cache.result == null) {
                // Throws before drawn is set, so the next pass runs the block again.
                Checks.throwIllegalState("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        // the block has already run once, so draw the block of the current result
        cache.result!!.block(drawScope)
    }

    override val density: Density
        get() = DelegatableNodeKt.requireLayoutOwner(this).density

    override val layoutDirection: LayoutDirection
        get() = DelegatableNodeKt.requireLayoutOwner(this).layoutDirection

    /**
     * Reads the measured size of the layout node found with mask 128.
     */
    override fun getSize(): Long = ResultKt.toSize(DelegatableNodeKt.requireLayoutNode(this, 128).measuredSize)

}
