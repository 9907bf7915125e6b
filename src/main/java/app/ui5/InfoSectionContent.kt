/*
 * Wraps a caller's LazyListScope builder so the list opens with a PennyContent header item and
 * closes with an InfoSection item. The class is itself a (LazyListScope) -> Unit, so it fits
 * wherever such a builder is expected.
 */
package app.ui5

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

class InfoSectionContent(
    private val content: (LazyListScope) -> Unit,
    private val palette: Color?,
    private val title: String?,
    private val onCloseClick: () -> Unit,
    private val footer: @Composable () -> Unit,
    private val infoSectionItems: ImmutableList<InfoSectionItem>,
    private val modifier: Modifier
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            PennyContent(palette, title, onCloseClick, footer)
        }
        // Caller items land between header and info section, in call order.
        content.invoke(scope)
        scope.item {
            InfoSection(infoSectionItems, modifier)
        }
    }
}
