/*
 * Holds one shared ComposableContent that wraps SkippableContent.INSTANCE. It is created once in
 * the static initializer with a fixed key and the flag set to false.
 */
package app.ui4;

import composables.ComposableContent;

public abstract class AnimationDefaults {
    public static final ComposableContent defaultSpec;

    static {
        SkippableContent skippableContent = SkippableContent.INSTANCE;
        defaultSpec = new ComposableContent(-44884747, skippableContent, false);
    }
}
