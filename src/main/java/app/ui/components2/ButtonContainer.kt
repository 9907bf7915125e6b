/*
 * Replays one SurfaceComponents.Surface call with arguments fixed at construction, taking only the
 * composer from each invoke.
 */
package app.ui.components2

import app.util2.SurfaceComponents

class ButtonContainer(
    private val modifier: I0.p_2,
    private val shape: P0.T_2,
    private val containerColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val border: Y.v_2?,
    private val content: Function3<Any?, w0.p_2, Int, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<w0.p_2, Int, Unit> {
    /**
     * n is ignored; changed is always passed with its lowest bit set, so 4 becomes 5, while
     * defaults goes through unchanged.
     */
    override fun invoke(composer: w0.p_2, n: Int) {
        SurfaceComponents.Surface(
            modifier, shape, containerColor, contentColor, elevation, border, content,
            composer, w0.e_2.f0(changed or 1), defaults,
        )
    }
}
