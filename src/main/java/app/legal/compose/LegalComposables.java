/*
 * Holds the legal content body as one shared composable instance built when the class loads.
 */
package app.legal.compose;

import composition.ComposableContent;

public abstract class LegalComposables {

    public static final ComposableContent legalContent =
            new ComposableContent(-241900545, LegalContentBody.INSTANCE, false);
}
