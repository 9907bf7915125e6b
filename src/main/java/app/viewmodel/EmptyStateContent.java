/*
 * Two-argument function. Unless the low two bits of its second argument equal 2 and C() returns
 * true, it looks up a string with D.e_2.d0 and a fixed resource id and hands it to C6.f_2.o;
 * otherwise it calls R().
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyStateContent implements Function2 {
    public static final EmptyStateContent INSTANCE = new EmptyStateContent();

    public EmptyStateContent() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        w0.p_2 $composer = (w0.p_2) p1;
        if ((3 & ((Number) p2).intValue()) != 2 || !$composer.C()) {
            String text = D.e_2.d0(2131755198, $composer);
            C6.f_2.o(text, null, null, null, null, $composer, 0, 30);
        } else {
            $composer.R();
        }

        return Unit.INSTANCE;
    }
}
