/*
 * Compose content lambda that, unless the composer can skip this group, invokes the wrapped
 * three-argument content with the stored int as a Float, the composer and a changed mask of 0. It
 * always returns Unit.
 */
package app.ui.state;

import composables.ComposableContent;

import functions.Function2;
import functions.Function3;

import lang.Unit;

import runtime.ComposerHandle;

public final class ComposableContentLambda implements Function2 {

    public final Function3 content;

    public final int value;

    public ComposableContentLambda(ComposableContent composableContent, int value) {
        this.content = composableContent;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        // nothing changed and the composer may skip this group
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The int is widened to a Float, so a value of 3 is passed as 3.0f.
            this.content.invoke(Float.valueOf((float) this.value), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
