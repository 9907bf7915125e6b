package app.theme;

import font.FontResolver;

import material.TextStyleHolder;

public abstract class AppTextStyles {
    /**
     * Headline style built once at class load from the body font resource.
     */
    public static final TextStyleHolder headlineStyle = new TextStyleHolder(FontResolver.resolve(AppDimens.bodyFontRes), 29);
}
