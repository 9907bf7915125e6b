/*
 * Chooses and drives the blur for one node. It starts with NoOpBlurImpl and records its screen
 * offset and size from coordinate and remeasure callbacks. Each draw compares the canvas's
 * hardware acceleration with the stored flag, and a change runs updateBlur, which may swap
 * NoOpBlurImpl for a ServiceContainer or back. updateBlur then passes state, style, offset and two
 * values read through h1.f_2.i to blurImpl.update, and calls h1.f_2.m when something changed.
 * Drawing itself is always handed to blurImpl.
 */
package app.haze

import android.content.Context
import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import blur.ServiceContainer
import app.dispatch2.DispatchLambda
import f1.w_2
import h1.G_2
import i1.l0_2
import i1.y0_2

internal class HazeEffectNode(
    var state: HazeState,
    var style: HazeStyle
) : I0.o_2(), h1.o_2, h1.k, h1.v_2, h1.d0_2 {
    var blurImpl: BlurImpl = NoOpBlurImpl()
    val offset = w0.e_2.S(O0.c_2(9205357640488583168L), w0.P_2.f)
    val size = w0.e_2.S(O0.f_2(9205357640488583168L), w0.P_2.f)
    /**
     * Starts false, so updateBlur keeps NoOpBlurImpl until a draw sees a hardware-accelerated
     * canvas.
     */
    val hardwareAccelerated = w0.e_2.S(false, w0.P_2.f)

    override fun F0() {
        m0()
    }

    fun updateBlur() {
        var invalidate = false
        // Disabled when the canvas is not hardware accelerated, or when h1.f_2.i returns true for
        // y0_2.a.
        val isDisabled =
            !(hardwareAccelerated.value as Boolean) || h1.f_2.i(this, y0_2.a) as Boolean
        val sdkVersion = Build.VERSION.SDK_INT
        // Only API 32 and above can install ServiceContainer; below 32 any other implementation is
        // replaced, so for example on API 31 updateBlur always leaves NoOpBlurImpl.
        if (sdkVersion >= 32) {
            if (isDisabled && blurImpl !is NoOpBlurImpl) {
                blurImpl = NoOpBlurImpl()
                invalidate = true
            } else if (!isDisabled && blurImpl is NoOpBlurImpl) {
                val context = h1.f_2.i(this, AndroidCompositionLocals_androidKt.b) as Context
                blurImpl = ServiceContainer(context, 13)
                invalidate = true
            }
        } else if (blurImpl !is NoOpBlurImpl) {
            blurImpl = NoOpBlurImpl()
            invalidate = true
        }
        // update is evaluated before invalidate in the or, so it runs on every call, even right
        // after a swap; either result triggers h1.f_2.m.
        if (blurImpl.update(
                state,
                style,
                (offset.value as O0.c_2).a,
                h1.f_2.i(this, l0_2.f) as C1.b_2,
                h1.f_2.i(this, l0_2.l) as C1.k
            ) || invalidate
        ) {
            h1.f_2.m(this)
        }
    }

    override fun a0(coordinates: w_2) {
        val positionOnScreen = O0.c_2.i(
            coordinates.d(0L),
            ScreenOffsetUtils.getScreenOffset(this)
        )
        offset.value = O0.c_2(positionOnScreen)
        val measuredSize = C6.f_2.i0(coordinates.n())
        size.value = O0.f_2(measuredSize)
    }

    /**
     * updateBlur runs from here only when acceleration flips, so the first accelerated draw
     * installs the blur, and later draws with an unchanged flag skip it.
     */
    override fun b(drawScope: G_2) {
        val canvas = P0.d_2.a(drawScope.a.b.F())
        val isHardwareAccelerated = canvas.isHardwareAccelerated()
        if (isHardwareAccelerated != hardwareAccelerated.value as Boolean) {
            hardwareAccelerated.value = isHardwareAccelerated
            updateBlur()
        }
        blurImpl.draw(drawScope)
    }

    override fun m0() {
        h1.f_2.q(this, DispatchLambda(this, 27))
    }

    /**
     * Only size is refreshed here; offset keeps the value a0 last wrote.
     */
    override fun o(remeasuredSize: Long) {
        val measuredSize = C6.f_2.i0(remeasuredSize)
        size.value = O0.f_2(measuredSize)
    }
}
