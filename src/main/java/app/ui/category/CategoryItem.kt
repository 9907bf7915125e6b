/*
 * Adapts a Category to CategoryComponents.CategoryTile. A tap first reports selection as true and
 * then calls onClick, so selection is updated before whatever the caller's click starts. Nothing
 * here ever reports false.
 */
package app.ui.category

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui6.Category

/** Grid cell of the categories picker: the category tile, marked while it is the selected one. */
@Composable
fun CategoryItem(
    category: Category,
    isSelected: Boolean,
    onClick: () -> Unit,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    CategoryComponents.CategoryTile(
        name = category.title,
        visible = isSelected,
        onClick = {
            onSelectedChange(true)
            onClick()
        },
        modifier = modifier,
        title = category.title,
        subtitle = category.imageUrl,
    )
}
