/*
 * Acts as a lambda over a page list, with behaviour chosen by kind. Kind 0 maps a position to that
 * page's index, and any other kind adds one lazy-list item per page to a LazyListScope.
 */
package app.itemsheet

import androidx.compose.foundation.lazy.LazyListScope
import emoji.ui.ListIndexAccess
import app.viewmodel2.ListItemsContent
import kotlinx.collections.immutable.PersistentList

class PageImageMapper(
    private val pages: PersistentList<*>,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> mapIndex(arg as Int)
        else -> {
            buildRow(arg as LazyListScope)
            Unit
        }
    }

    fun mapIndex(index: Int): Any {
        // A position past the end, or a null entry, falls back to the position itself, so position
        // 7 of a 5-page list yields 7.
        val p = pages.getOrNull(index) as Page?
        return p?.index ?: index
    }

    fun buildRow(scope: LazyListScope) {
        scope.items(
            count = pages.size,
            key = null,
            contentType = ListIndexAccess(0, pages),
            itemContent = ListItemsContent(1, pages),
        )
    }
}
