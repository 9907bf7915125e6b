/*
 * Content callback that draws one fixed drawable resource tinted with the stored value; both kind
 * values run identical code.
 */
package app.ui.lambda;

import Ih.B_2;

import Vh.f_2;

import t0.e0_2;

import w0.p_2;

public final class IconLambda implements f_2 {
    /**
     * Passed unchanged to e0_2.a on every draw.
     */
    public final long tint;
    public final int kind;

    public IconLambda(int kind, long tint) {
        this.kind = kind;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                // When the low two bits of the second argument equal 2 and composer.C() is true, R
                // is called and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.R();
                    return B_2.a;
                }
                // The painter is resolved through the composer on each invocation.
                U0.c_2 painter = A6.a_2.Q(2131165516, composer, 0);
                e0_2.a(48, 4, this.tint, null, painter, null, composer);
                return B_2.a;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.R();
                    return B_2.a;
                }
                U0.c_2 painter2 = A6.a_2.Q(2131165516, composer2, 0);
                e0_2.a(48, 4, this.tint, null, painter2, null, composer2);
                return B_2.a;
        }
    }
}
