/*
 * Links a lazily built HazeArea to a HazeState. Registration hands the area to state and remembers
 * that state in attachedState, so teardown removes the area from the state it actually joined,
 * even if the state property was replaced since. Each coordinate callback writes the area's screen
 * offset and size, and reset puts both back to the constant that makes HazeArea.isValid return
 * false.
 */
package app.haze

import app.dispatch2.DispatchLambda
import f1.w_2

internal class HazeChildNode(
    var state: HazeState,
    var shape: P0.T_2,
    var style: HazeStyle
) : I0.o_2(), h1.v_2, h1.k {
    var attachedState: HazeState? = null
    /**
     * Built once on first getArea call, so registration, disposal, reset and coordinate updates
     * all share the same HazeArea instance.
     */
    val area: Lazy<Any?> = lazy(DispatchLambda(this, 28))

    override fun F0() {
        registerArea()
    }

    override fun G0() {
        attachedState?.disposeArea(getArea())
        // Clearing the reference makes a repeated G0 a no-op through the safe call, so the area is
        // disposed at most once per registration.
        attachedState = null
    }

    override fun H0() {
        val area = getArea()
        // Writing the same initial constants as HazeArea's constructor makes isValid false again
        // until the next coordinate callback.
        area.offset.value = O0.c_2(9205357640488583168L)
        area.size.value = O0.f_2(9205357640488583168L)
    }

    fun registerArea() {
        state.registerArea(getArea())
        attachedState = state

        if (a.d0) {
            h1.f_2.t(this).D(true)
        }
    }

    /**
     * The cast throws if the lazy value is anything other than a HazeArea.
     */
    fun getArea(): HazeArea {
        return area.value as HazeArea
    }

    override fun a0(coordinates: w_2) {
        val area = getArea()
        // Combines the node's position for 0L with the root view's on-screen location from
        // ScreenOffsetUtils, so the offset is screen-based, not local.
        val positionOnScreen = O0.c_2.i(
            coordinates.d(0L),
            ScreenOffsetUtils.getScreenOffset(this)
        )
        area.offset.value = O0.c_2(positionOnScreen)
        val area2 = getArea()
        val measuredSize = C6.f_2.i0(coordinates.n())
        area2.size.value = O0.f_2(measuredSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HazeChildNode) return false
        // Equality only covers the parameters passed to the modifier node.
        return state == other.state &&
            shape == other.shape &&
            style == other.style
    }

    /**
     * Mixes the same three fields that equals compares, using factor 31, so equal nodes give equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "HazeChildNode(state=$state, shape=$shape, style=$style)"
    }
}
