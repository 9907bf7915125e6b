/*
 * Composable lambdas that draw either a screen title or a screen subtitle from a string resource.
 * INSTANCE, with variant 0, draws the title, and SUBTITLE_INSTANCE or any other nonzero variant
 * draws the subtitle. Both skip when the low two bits of the change flags are 2 and the composer
 * is skipping.
 */
package app.raffle2;

import app.bundle.BundleDecoder;
import app.compose.Composer;
import app.functions.Function2;
import app.kotlin.Unit;
import app.screens.ScreenTitleKt;

public final class PreviewLambda implements Function2 {
    public static final PreviewLambda INSTANCE = new PreviewLambda(0);
    public static final PreviewLambda SUBTITLE_INSTANCE = new PreviewLambda(1);
    public final int variant;

    public PreviewLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer.isSkipping()) {
                    ScreenTitleKt.ScreenTitle(BundleDecoder.stringResource(2131755369, $composer), null, $composer, 0, 2);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Covers every variant except 0, not only 1.
            default:
                Composer $composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !$composer2.isSkipping()) {
                    ScreenTitleKt.ScreenSubtitle(BundleDecoder.stringResource(2131755368, $composer2), null, $composer2, 0, 2);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
