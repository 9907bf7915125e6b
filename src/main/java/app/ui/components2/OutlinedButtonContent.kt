/*
 * Emits a row with an icon followed by a text label, both colored with field q of the t0.z_2 read
 * from t0.B_2.a. The icon and the text are emitted between composer.c0() and composer.t(true).
 * When the skip test holds, only composer.R() runs and nothing is emitted.
 */
package app.ui.components2

import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.theme.AppDimens

object OutlinedButtonContent : Function3<d0.c0_2, w0.p_2, Int, Unit> {
    override fun invoke(scope: d0.c0_2, composer: w0.p_2, changed: Int) {
        // Only bits 0 and 4 are tested: changed 16 skips when composer.C() is true, while 17 or 0
        // always emits.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.R()
        } else {
            val companion = I0.m_2.a
            val measurePolicy = d0.a0_2.a(d0.l_2.a, I0.b_2.Z, composer, 0)
            val keyHash = composer.P
            val localMap = composer.o()
            val rowModifier = I0.a_2.d(companion, composer)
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
            // K1.c_2.r runs when composer.O is true or when composer.M() differs from the key hash
            // read before composer.c0().
            if (composer.O || composer.M() != keyHash) {
                K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
            }
            w0.e_2.a0(h1.i_2.c, rowModifier, composer)
            val iconModifier = androidx.compose.foundation.layout.a_2.q(companion, 0.0F, 0.0F, AppDimens.iconSpacing, 0.0F, 11)
            val icon = A6.a_2.Q(2131165520, composer, 0)
            val colorSchemeLocal = t0.B_2.a
            val color = (composer.m(colorSchemeLocal) as t0.z_2).q
            // On SDK 29 and later the filter comes from P0.m_2.a.a. Below that, color and the 5
            // are converted into the int color and PorterDuff.Mode that PorterDuffColorFilter
            // takes.
            F7.l_2.f(
                icon, null, iconModifier, null, null, 0.0F,
                P0.l_2(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) P0.m_2.a.a(color, 5)
                    else PorterDuffColorFilter(P0.N_2.L(color), P0.N_2.O(5))
                ),
                composer, 432, 56,
            )
            val text = D.e_2.d0(2131755542, composer)
            val style = q1.G_2.a(
                (composer.m(t0.r2_2.a) as t0.q2).j, (composer.m(colorSchemeLocal) as t0.z_2).q,
                0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214,
            )
            t0.j2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
            composer.t(true)
        }
    }
}
