/*
 * Fills a reveal scope by showing the navigation icon for the given key.
 */
package app.home.screen

import androidx.compose.runtime.Composable
import app.compose.support.showNavIcon
import app.reveal.RevealScope

object RevealComposable {
    @Composable
    fun RevealScope.Content(key: Any) {
        showNavIcon(this, key)
    }
}
