/*
 * Draws a Material3 control for a ProfileState inside a two-argument composable lambda. On each
 * call it either skips, or builds a start-padded modifier and an accent-tinted color set and
 * passes them to the control together with the state's checked flag and the stored content
 * callback.
 */
package app.auth4;

import app.theme.AppColors;
import app.theme.AppDimens;

public final class ComposeLambdaWrapper implements Vh.f_2 {
    public final int mode;
    public final Vh.d_2 content;
    public final ProfileState style;

    public ComposeLambdaWrapper(ProfileState profileState, Vh.d_2 function, int i) {
        this.mode = i;
        this.style = profileState;
        this.content = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The 0 branch and the default branch run the same steps, so every mode value gives the
        // same output.
        switch (this.mode) {
            case 0:
                w0.p_2 composer = (w0.p_2) obj;
                // When the low two bits of the second argument equal 2 and composer.C() returns
                // true, only composer.R() runs and nothing below is rebuilt.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.R();
                } else {
                    I0.p_2 modifier = androidx.compose.foundation.layout.a_2.q(I0.m_2.a, AppDimens.contentPadding, 0.0f, 0.0f, 0.0f, 14);
                    boolean checked = this.style.checked;
                    t0.J1_2 colors = t0.j0_2.l(0L, AppColors.accent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 65533);
                    androidx.compose.material3.a_2.a(checked, this.content, modifier, null, false, colors, null, composer, 0, 88);
                }
                return Ih.B_2.a;
            default:
                w0.p_2 composer2 = (w0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.R();
                } else {
                    I0.p_2 modifier2 = androidx.compose.foundation.layout.a_2.q(I0.m_2.a, AppDimens.contentPadding, 0.0f, 0.0f, 0.0f, 14);
                    boolean checked2 = this.style.checked;
                    t0.J1_2 colors2 = t0.j0_2.l(0L, AppColors.accent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer2, 65533);
                    androidx.compose.material3.a_2.a(checked2, this.content, modifier2, null, false, colors2, null, composer2, 0, 88);
                }
                return Ih.B_2.a;
        }
    }
}
