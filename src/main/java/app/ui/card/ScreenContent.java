/*
 * Composable body that places ScreenComposables.screenContent inside a default material surface.
 * It skips the work when recomposition allows that.
 */
package app.ui.card;

import composer.Composer;
import functions.Function2;
import lang.Unit;
import material.Surfaces;

public final class ScreenContent implements Function2 {
    public static final ScreenContent INSTANCE = new ScreenContent();

    @Override // functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The low two bits of changed decide skipping. For example, changed=2 gives 2&3=2, so it
        // skips if the composer is skipping, while changed=3 draws.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Surfaces.surface(null, null, 0L, 0L, 0.0f, null, ScreenComposables.screenContent, composer, 1572864, 63);
        }
        return Unit.INSTANCE;
    }
}
