/*
 * Holds one shared ComposableContent that wraps ContentLambda.INSTANCE under a fixed integer key.
 */
package app.compose;

import composable.ComposableContent;

public abstract class ComposeSingletons {
    public static final ComposableContent content = new ComposableContent(1615464835, ContentLambda.INSTANCE, false);
}
