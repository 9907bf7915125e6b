/*
 * Composable body that either renders ScreenContent with default arguments or skips. When the low
 * two bits of changed equal 2 (for example changed = 6) and the composer is skipping, it jumps to
 * the group end instead.
 */
package app.home;

import app.support.Utils;

import app.common.UnitValue;

import app.functions.Lambda2;

import app.composer.UiComposer;

public final class ScreenContentLambda implements Lambda2 {
    public static final ScreenContentLambda INSTANCE = new ScreenContentLambda();

    @Override
    public final Object invoke(Object obj, Object changed) {
        UiComposer composer = (UiComposer) obj;
        if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Utils.ScreenContent(null, 0L, null, null, null, composer, 0, 31);
        }
        return UnitValue.INSTANCE;
    }
}
