/*
 * Provides two preview bodies through one Function2 class, chosen by kind. Kind 0 calls f_2.m with
 * default arguments, and any other kind calls Components.Content with a DefaultValueProvider.
 * FIRST and SECOND are the shared instances.
 */
package app.loyalty2;

import C6.f_2;

import app.components.Components;

import app.ui.screen.DefaultValueProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import w0.p_2;

public final class PreviewLambda implements Function2 {

    public static final PreviewLambda FIRST = new PreviewLambda(0);
    public static final PreviewLambda SECOND = new PreviewLambda(1);
    public final int kind;

    public PreviewLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                p_2 composer = (p_2) p1;
                // Only composer.R() runs when the low two bits of the second argument equal 2 and
                // composer.C() is true. For example, 6 & 3 = 2 can take that branch, while 7 & 3 =
                // 3 always calls f_2.m.
                if ((((Number) p2).intValue() & 3) == 2 && composer.C()) {
                    composer.R();
                } else {
                    f_2.m(null, 0L, null, null, null, composer, 0, 31);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0, including SECOND's 1, lands here and repeats the same bit
            // check before calling Components.Content.
            default: {
                p_2 composer = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.C()) {
                    composer.R();
                } else {
                    Components.Content(6, null, new DefaultValueProvider(0), composer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
