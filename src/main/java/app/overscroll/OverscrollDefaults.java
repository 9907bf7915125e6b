/*
 * Shared overscroll constants. edgeInset is the inset distance that OverscrollEdgeShape converts
 * to pixels. The two modifiers pass shapes with direction 0 and 1 to UiHelpersKt.applyFontStyle;
 * direction 0 widens the shape vertically and direction 1 widens it horizontally.
 */
package app.overscroll;

import app.screens.UiHelpersKt;

import ui.Modifier;
import ui.ModifierCompanion;

public abstract class OverscrollDefaults {
    public static final float edgeInset;
    public static final Modifier topEdgeEffect;
    public static final Modifier bottomEdgeEffect;

    static {
        edgeInset = 30;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        topEdgeEffect = UiHelpersKt.applyFontStyle(modifierCompanion, new OverscrollEdgeShape(0));
        bottomEdgeEffect = UiHelpersKt.applyFontStyle(modifierCompanion, new OverscrollEdgeShape(1));
    }
}
