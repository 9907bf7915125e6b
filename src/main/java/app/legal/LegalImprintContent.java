/*
 * A composable function that shows one string resource as text, unless the composer lets it skip.
 */
package app.legal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shared.SharedFunctions;

public final class LegalImprintContent implements Function2<Object, Object, Object> {

    public static final LegalImprintContent INSTANCE = new LegalImprintContent();

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Composer and p2 a Number, or these casts throw. The number carries the
        // change flags that the skip check tests.
        final Composer composer = (Composer) p1;
        final int intValue = ((Number) p2).intValue();

        // Skips the content when nothing changed and the composer allows skipping.
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SharedFunctions.text(
                    StringResources_androidKt.stringResource(2131755437, composer, 0),
                    null, null, null, null, composer, 0, 0x1e);
        }

        return Unit.INSTANCE;
    }
}
