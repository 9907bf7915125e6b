/*
 * Provides one shared ComposableContent, built once around DefaultContent.INSTANCE with its flag
 * set to false.
 */
package app.reveal;

import composable.ComposableContent;

public abstract class SharedSpecs
{
    public static final ComposableContent defaultSpec =
            new ComposableContent(
                    -675018622,
                    DefaultContent.INSTANCE,
                    false
            );
}
