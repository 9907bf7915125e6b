/*
 * Holds all arguments of one ButtonComponents.Button call, so invoking it repeats that call. Only
 * the composer comes from invoke; everything else is fixed at construction.
 */
package app.ui.components2

import app.util2.ButtonComponents

class ButtonComposable(
    private val onClick: () -> Unit,
    private val modifier: I0.p_2,
    private val enabled: Boolean,
    private val shape: P0.T_2,
    private val border: Y.v_2?,
    private val containerColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val contentPadding: d0.V_2,
    private val content: Function3<d0.c0_2, w0.p_2, Int, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<w0.p_2, Int, Unit> {
    /**
     * The n argument is unused, and changed is always sent with its lowest bit set, while defaults
     * is passed as stored.
     */
    override fun invoke(composer: w0.p_2, n: Int) {
        // Re-invokes the button with the caller's flags plus the force bit
        ButtonComponents.Button(
            onClick, modifier, enabled, shape, border, containerColor, contentColor, elevation, contentPadding, content,
            composer, w0.e_2.f0(changed or 1), defaults,
        )
    }
}
