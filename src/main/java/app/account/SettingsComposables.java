/*
 * Two composable bodies share this class. Kind 0 shows the settings string and any other kind
 * shows the empty-title string, each through Helpers.Text with only the text set.
 */
package app.account;

import common.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.BundleDecoder;

import runtime.UiComposer;

public final class SettingsComposables implements Function2 {
    public static final SettingsComposables titleContent = new SettingsComposables(0);
    public static final SettingsComposables bodyContent = new SettingsComposables(1);
    // Selects which text this composable shows.
    public final int kind;

    public SettingsComposables(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, the group is skipped and no text is emitted; for flags 6, 6 & 3 = 2,
                // so it skips.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Helpers.Text(BundleDecoder.stringResource(R.string.settings, composer), null, null, null, null, composer, 0, 30);
                }
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Helpers.Text(BundleDecoder.stringResource(R.string.empty_title, composer2), null, null, null, null, composer2, 0, 30);
                }
                return Unit.INSTANCE;
        }
    }
}
