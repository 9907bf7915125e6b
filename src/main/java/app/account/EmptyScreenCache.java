/*
 * Holds one shared composable wrapper around SettingsComposables.bodyContent, created once when
 * the class loads.
 */
package app.account;

import composable.ComposableContent;

public abstract class EmptyScreenCache {
    public static final ComposableContent emptyScreenContent = new ComposableContent(1203331273, SettingsComposables.bodyContent, false);
}
