package app.itemsheet

import androidx.compose.runtime.Composer
import app.reveal.RevealScope

/** Content lambda of the reveal overlay: renders the revealed item for the given key. */
object RevealItemAction : (RevealScope, Any, Composer, Int) -> Unit {

    override fun invoke(scope: RevealScope, key: Any, composer: Composer, changed: Int) {
        // Keeps only the bits for the first two parameters' change state; 0x7e is 0b1111110, so
        // bit 0 and all higher slots are cleared.
        RevealItemContent(scope, key, composer, changed and 0x7e)
    }
}
