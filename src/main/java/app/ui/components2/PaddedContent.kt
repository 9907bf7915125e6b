/*
 * Instances with n other than 0 read field m of the t0.q2 from t0.r2_2.a and hand it to t0.j2_2.a.
 * They pass it along with a lambda wrapping a PaddedContent with n 0. That inner instance emits a
 * row whose modifier is built from padding, then invokes content inside the row.
 */
package app.ui.components2

class PaddedContent(
    private val padding: d0.V_2,
    private val content: Function3<d0.c0_2, w0.p_2, Int, Unit>,
    private val n: Int,
) : Function2<w0.p_2, Int, Unit> {
    override fun invoke(composer: w0.p_2, changed: Int) {
        when (this.n) {
            0 -> {
                // Bits 0 and 1 are tested: changed 2 skips when composer.C() is true, while 3 or 0
                // always emits.
                if ((changed and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.a(I0.m_2.a, t0.t_2.c, t0.t_2.d),
                        padding,
                    )
                    val measurePolicy = d0.a0_2.a(d0.l_2.e, I0.b_2.b0, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val modifier = I0.a_2.d(rowModifier, composer)
                    val constructor = h1.i_2.b
                    // Emits the layout node of the row inline
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(constructor)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != keyHash) {
                        K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, modifier, composer)
                    // content receives d0.c0_2.a as its scope and 6 as its changed value, after
                    // the row's setup calls and before composer.t(true).
                    content.invoke(d0.c0_2.a, composer, 6)
                    composer.t(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val style = (composer.m(t0.r2_2.a) as t0.q2).m
                    // The inner copy keeps the same padding and content but sets n to 0, so its
                    // call takes the row branch above and does not wrap itself again.
                    t0.j2_2.a(style, E0.j_2.c(-1033867954, PaddedContent(padding, content, 0), composer), composer, 48)
                }
            }
        }
    }
}
