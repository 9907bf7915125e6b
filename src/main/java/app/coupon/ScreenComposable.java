/*
 * Shared composable body that draws a StyledHeadline with default arguments. It draws nothing when
 * the composer lets this call be skipped.
 */
package app.coupon;

import app.ui.compose2.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import w0.p_2;

public final class ScreenComposable implements Function2 {
    /**
     * A single stateless instance, reused through ComposableSingletons.
     */
    public static final ScreenComposable INSTANCE = new ScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the composer and the second is the change-flags integer.
        p_2 composer = (p_2) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.R();
        } else {
            UiHelpers.StyledHeadline(null, 0L, null, null, null, composer, 0, 31);
        }
        return Unit.INSTANCE;
    }
}
