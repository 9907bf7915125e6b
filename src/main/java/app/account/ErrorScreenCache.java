/*
 * Holds one shared composable wrapper around SettingsComposables.titleContent, created once when
 * the class loads.
 */
package app.account;

import composable.ComposableContent;

public abstract class ErrorScreenCache {
    public static final ComposableContent errorScreenContent = new ComposableContent(-1244942950, SettingsComposables.titleContent, false);
}
