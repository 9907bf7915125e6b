/*
 * Stores every argument of an IconTextButton call, so the call can be replayed later as a
 * composable function of a Composer and its changed flags. invoke passes the stored values through
 * unchanged, with one exception: the stored flags get their lowest bit set and are then run
 * through updateChangedFlags. The changed argument that invoke receives is not used.
 */
package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.IconTextButton
import app.graphics.ImageResource
import app.style.ButtonShape

class IconTextContent(
    val icon: ImageResource,
    val text: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val containerColor: Long,
    val contentColor: Long,
    val shape: ButtonShape,
    val content: Function3<ColumnScope, Composer, Int, Unit>,
    val flags: Int,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(flags or 1)
        IconTextButton(
            icon,
            text,
            modifier,
            enabled,
            onClick,
            containerColor,
            contentColor,
            shape,
            content,
            composer,
            updatedFlags,
            changedFlags
        )
    }
}
