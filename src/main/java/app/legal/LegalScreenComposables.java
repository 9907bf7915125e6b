/*
 * Holds the imprint text content as one composable lambda instance, created once when the class
 * loads.
 */
package app.legal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LegalScreenComposables {

    public static final ComposableLambda legalScreen =
            ComposableLambdaKt.composableLambdaInstance(549218251, false, LegalImprintContent.INSTANCE);
}
