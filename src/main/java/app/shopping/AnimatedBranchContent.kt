/*
 * Supplies the content block for an animated switch between two states: the Boolean argument
 * chooses ToggleContent's on or off composable, which draws into the given Composer, while the
 * scope and Int arguments go unused.
 */
package app.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.toggle.ToggleContent

object AnimatedBranchContent : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(containerColor: AnimatedContentScope, contentColor: Boolean, onClick: Composer, modifier: Int) {
        // Each branch runs in its own replaceable group so their slots stay apart.
        if (contentColor) {
            onClick.startReplaceableGroup(962495672)
            ToggleContent.OnContent(null, onClick, 0)
            onClick.endReplaceableGroup()
        } else {
            onClick.startReplaceableGroup(962553270)
            ToggleContent.OffContent(null, onClick, 0)
            onClick.endReplaceableGroup()
        }
    }
}
