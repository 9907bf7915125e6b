/*
 * Composable wrapper that turns a stored index into a float through scale.N and wraps it in e_2.
 * It then calls the three-argument content with that value, the composer and 0, so one content
 * lambda can serve several indexes.
 */
package app.loyalty2;

import C1.e_2;

import E0.i_2;

import f1.j0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import w0.p_2;

public final class ScaledContentLambda implements Function2 {

    public final Function3 content;
    public final j0_2 scale;
    public final int index;

    public ScaledContentLambda(i_2 content, j0_2 scale, int index) {
        this.content = content;
        this.scale = scale;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        // Only composer.R() runs when the low two bits of the second argument are 2 and
        // composer.C() is true. For example, 2 & 3 = 2 can take that branch, while 3 always calls
        // content.
        if ((((Number) p2).intValue() & 3) == 2 && composer.C()) {
            composer.R();
        } else {
            float f = scale.N(index);
            e_2 dp = new e_2(f);
            Integer zero = 0;
            content.invoke(dp, composer, zero);
        }
        return Unit.INSTANCE;
    }
}
