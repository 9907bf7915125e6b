/*
 * Holds three shared ComposableContent constants, each wrapping a singleton lambda with a fixed
 * integer key and a false flag.
 */
package app.home;

import app.composables.ComposableContent;

public abstract class ComposableLambdas {
    public static final ComposableContent SCREEN_CONTENT = new ComposableContent(1701746987, ScreenContentLambda.INSTANCE, false);
    public static final ComposableContent AUTH_LAYOUT = new ComposableContent(-1944094609, AuthLayout.INSTANCE, false);
    public static final ComposableContent EMPTY_CONTENT = new ComposableContent(-1170260086, EmptyContentLambda.INSTANCE, false);
}
