package app.theme;

import graphics.ComposeColorUtils;

/**
 * Fixed palette of packed ARGB colors. Each literal is a 32-bit value with alpha in the top byte;
 * for example 4291630100 is above 0xFF000000 (4278190080), so it is fully opaque.
 */
public abstract class AppColors {
    /**
     * Values must stay within 0 to 4294967295, the unsigned 32-bit range; anything larger would
     * not be a single ARGB color.
     */
    public static final long paletteColor1 = ComposeColorUtils.fromLong(4291630100L);
    public static final long paletteColor2 = ComposeColorUtils.fromLong(4289597194L);
    public static final long paletteColor3 = ComposeColorUtils.fromLong(4292431438L);
    public static final long paletteColor4 = ComposeColorUtils.fromLong(4294940928L);
    public static final long paletteColor5 = ComposeColorUtils.fromLong(4282403675L);
    public static final long paletteColor6 = ComposeColorUtils.fromLong(4286678930L);
    public static final long paletteColor7 = ComposeColorUtils.fromLong(4290888905L);
    public static final long paletteColor8 = ComposeColorUtils.fromLong(4293717487L);
    public static final long paletteColor9 = ComposeColorUtils.fromLong(4285825684L);
    public static final long paletteColor10 = ComposeColorUtils.fromLong(4294955520L);
    public static final long paletteColor11 = ComposeColorUtils.fromLong(4278625101L);
    public static final long paletteColor12 = ComposeColorUtils.fromLong(4284003407L);
    public static final long paletteColor13 = ComposeColorUtils.fromLong(4278208170L);
    public static final long paletteColor14 = ComposeColorUtils.fromLong(4294375158L);
    public static final long paletteColor15 = ComposeColorUtils.fromLong(4278286970L);
    public static final long paletteColor16 = ComposeColorUtils.fromLong(4278224168L);
    public static final long paletteColor17 = ComposeColorUtils.fromLong(4284903809L);
    public static final long paletteColor18 = ComposeColorUtils.fromLong(4291905792L);
    public static final long paletteColor19 = ComposeColorUtils.fromLong(4294833906L);
    public static final long paletteColor20 = ComposeColorUtils.fromLong(4290384402L);
}
