package app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import indicators.ProgressIndicator

/**
 * Loading-layout content that only shows a progress indicator.
 */
object EmptyContentLambda : (BoxScope, Composer, Int) -> Unit {
    /**
     * Ignores scope and the changed flags; the only output is an unparameterized progress
     * indicator.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        ProgressIndicator()
    }
}
