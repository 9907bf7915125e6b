package app.legal;

import composition.ComposableContent;

public abstract class LegalScreenComposables {

    /**
     * The numeric key identifies this composable group and must stay stable.
     */
    public static final ComposableContent legalScreen =
            new ComposableContent(549218251, LegalImprintContent.INSTANCE, false);
}
