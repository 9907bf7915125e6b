/*
 * A composable lambda that draws a screen kind's label as text in the body1 style, colored for the
 * dark or light theme. It skips when the change flags show no new input and the composer is
 * skipping.
 */
package app.raffle2;

import app.bundle.BundleDecoder;
import app.compose.Composer;
import app.functions.Function2;
import app.kotlin.Unit;
import app.material.LocalTypography;
import app.material.MaterialTypography;
import app.material.TextComposable;
import app.text.TextStyle2;
import app.theme.Colors;

public final class StyledTextLambda implements Function2 {
    public final ScreenKind $kind;
    public final boolean $isDarkTheme;

    public StyledTextLambda(ScreenKind screenKind, boolean z) {
        this.$kind = screenKind;
        this.$isDarkTheme = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
            // The theme flag picks darkColor or lightColor for the copied body1 style. The flag is
            // fixed at construction, so a theme change needs a new lambda instance.
            TextComposable.Text(BundleDecoder.stringResource(this.$kind.labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, TextStyle2.copy(((MaterialTypography) composer.consume(LocalTypography.INSTANCE)).body1, 0L, BundleDecoder.dimension(9), this.$isDarkTheme ? Colors.darkColor : Colors.lightColor, null, 0L, null, null, 0, 0L, null, null, 16777209), composer, 0, 3120, 55294);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
