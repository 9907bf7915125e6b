/*
 * Holds composable wrappers that are built once, when the class loads, each pairing a fixed key
 * with a content lambda. The wrapper around LayoutContent.TITLE is created but kept in no field.
 */
package app.raffle2;

import app.lambda.ComposableContent;

public abstract class ComposableCache {
    public static final ComposableContent boldTitleLambda;
    public static final ComposableContent buttonLambda;
    public static final ComposableContent closeLambda;
    public static final ComposableContent bodyContent;

    static {
        boldTitleLambda = new ComposableContent(-276431234, ContentRevealer.INSTANCE, false);
        buttonLambda = new ComposableContent(-1113100232, LayoutContent.BUTTON, false);
        new ComposableContent(-1469920039, LayoutContent.TITLE, false);
        closeLambda = new ComposableContent(-2051663976, PreviewLambda.INSTANCE, false);
        bodyContent = new ComposableContent(-969855689, PreviewLambda.SUBTITLE_INSTANCE, false);
    }
}
