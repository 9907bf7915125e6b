/*
 * Two-argument function that holds colors, painter, color, a text style and content. It forwards
 * them to t0.j2_2.c, together with a modifier built from I0.m_2.a and colors.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressContent implements Function2 {
    public final d0.V_2 colors;
    public final q1.e_2 painter;
    public final long color;
    public final v1.x_2 contentDescriptionStyle;
    public final q1.G_2 content;

    public ProgressContent(d0.V_2 colors, q1.e_2 painter, long color, v1.x_2 contentDescriptionStyle, q1.G_2 content) {
        this.colors = colors;
        this.painter = painter;
        this.color = color;
        this.contentDescriptionStyle = contentDescriptionStyle;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        w0.p_2 $composer = (w0.p_2) p1;

        // Only the low two bits of p2 are tested: p2 = 3 always takes the first branch, while p2 =
        // 2 reaches R() only when C() returns true.
        if ((3 & (((Number) p2).intValue())) != 2 || !$composer.C()) {
            I0.p_2 modifier = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, colors);
            q1.G_2 textContent = content;
            t0.j2_2.c(painter, modifier, color, 0L, null, contentDescriptionStyle, null, 0L,
                    null, null, 0L, 0, false, 1, 0, null, null, textContent,
                    $composer, 0, 3072, 122840);
        } else {
            $composer.R();
        }

        return Unit.INSTANCE;
    }
}
