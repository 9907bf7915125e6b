/*
 * Three-argument function taking a selection flag, a composer and a changed mask. It picks one of
 * two resource ids by the flag, loads it through A6.a_2.Q and passes it to F7.l_2.f, tinted with
 * AppColors.paletteColor5 and mode 5.
 */
package app.ui.components;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class ToggleIconContent implements Function3 {
    public static final ToggleIconContent INSTANCE = new ToggleIconContent();

    public ToggleIconContent() {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean isSelected = (Boolean) p1;
        w0.p_2 $composer = (w0.p_2) p2;
        int $changed = ((Number) p3).intValue();
        int $dirty = $changed;
        // With $changed = 0, $dirty becomes 2 or 4, and 19 & either is not 18, so the first branch
        // below runs; only a mask such as 18 can reach R(), and then only if C() returns true.
        if ((6 & $changed) == 0) {
            $dirty = $changed | ($composer.i(isSelected) ? 4 : 2);
        }

        if ((19 & $dirty) != 18 || !$composer.C()) {
            int res;
            if (isSelected) {
                res = 2131165525;
            } else {
                res = 2131165521;
            }

            U0.c_2 left$iv = A6.a_2.Q(res, $composer, 0);
            long color = AppColors.paletteColor5;
            // On SDK 29 and above the filter comes from P0.m_2.a; below that, a
            // PorterDuffColorFilter is built from P0.N_2.L(color) and P0.N_2.O(5).
            F7.l_2.f(left$iv, null, null, null, null, 0.0F,
                    new P0.l_2(color, 5,
                    Build.VERSION.SDK_INT >= 29 ? P0.m_2.a
                    .a(color, 5) : new PorterDuffColorFilter(
                            P0.N_2.L(color),
                            P0.N_2.O(5))), $composer, 1572912, 60);
        } else {
            $composer.R();
        }

        return Unit.INSTANCE;
    }
}
