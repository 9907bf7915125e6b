/*
 * Draws one of two fixed drawable icons with the default tint, chosen by mode. primary (mode 0)
 * loads one resource id, and every other mode, including secondary, loads the other. Both branches
 * share the same skip rule and icon call and differ only in the resource.
 */
package app.home.screen;

import common.CrashLogger;
import graphics.TintColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.IconComposables;
import painting.ImageResource;
import runtime.UiComposer;

public final class IconContent implements Function2 {
    public static final IconContent primary = new IconContent(0);
    public static final IconContent secondary = new IconContent(1);
    /**
     * Only 0 is special here; any other value takes the default branch in invoke.
     */
    public final  int mode;


    public IconContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                UiComposer composer0 = (UiComposer) composer;
                // When the low two bits of changed equal 2 and the composer reports it may skip,
                // no icon is emitted and the composer jumps to the group end. Otherwise the image
                // is loaded and drawn.
                if ((((Number) changed).intValue() & 3) == 2 && composer0.getSkipping()) {
               composer0.skipToGroupEnd();
                }

                else {
                   ImageResource image =  CrashLogger.loadImage(2131165546, composer0, 0);
                   IconComposables.icon(3120, 4, TintColors.DEFAULT, null,
                           image, null, composer0);

                }
                return Unit.INSTANCE;
            }
            default: {
                UiComposer composer1 = (UiComposer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                }
                else {
                    ImageResource image2 = CrashLogger.loadImage(2131165548, composer1, 0);
                    IconComposables.icon(3120, 4, TintColors.DEFAULT, null,
                            image2, null, composer1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
