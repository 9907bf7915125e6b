/*
 * Composable slot that draws one field of a category, chosen by kind.
 */
package app.offers2

import androidx.compose.runtime.Composable

class CategorySectionContent(
    private val source: Category, private val kind: Int
) : ContentSlot {
    @Composable
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {
        // 0 shows the title, 1 the subtitle, and any other value the image.
        when (kind) {
            0 -> CategoryTitle(source.title, null)
            1 -> CategorySubtitle(source.subtitle, null)
            else -> CategoryImage(source.imageUrl, null)
        }
    }
}
