/*
 * Forwards scope, key and composer to RevealOverlayContent, keeping only the 0x7e bits of changed;
 * for example, 0xFF becomes 0x7e.
 */
package app.raffle2

import androidx.compose.runtime.Composer
import app.reveal.RevealScope

object ContentRevealer : Function4<RevealScope, Any, Composer, Int, Unit> {
    override fun invoke(scope: RevealScope, key: Any, composer: Composer, changed: Int) {
        RevealOverlayContent(scope, key, composer, changed and 0x7e)
    }
}
