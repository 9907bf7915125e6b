/*
 * Holds two composable content singletons. The second one wraps ScreenContent, which draws the
 * first inside a material surface.
 */
package app.ui.card;

import lambdas.ComposableContent;

public abstract class ScreenComposables {
    public static final ComposableContent screenContent;
    public static final ComposableContent screenContentWithAction;

    static {
        CardContent cardContent = CardContent.INSTANCE;
        // CardContent is the body of screenContent, which ScreenContent reads each time it is
        // invoked.
        screenContent = new ComposableContent(-1367089456, cardContent, false);
        screenContentWithAction = new ComposableContent(-1222744893, ScreenContent.INSTANCE, false);
    }
}
