/*
 * Holds one shared ComposableContent built once from TextButtonContent.INSTANCE.
 */
package app.ui.state;

import composables.ComposableContent;

public abstract class ComposeLambdaHolder {

    public static final ComposableContent CONTENT = new ComposableContent(-1115254882, TextButtonContent.INSTANCE, false);
}
