/*
 * Adds lazy-list rows: one OptionRow per OptionsItem and one FilterItem per filter string.
 */
package app.viewmodel2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.components.OptionRow
import app.filters.FilterItem
import app.theme.AppDimens

internal fun LazyListScope.optionsItemsContent(options: List<OptionsItem>) {
    // Each row gets the item's title, click handler and drawable resource, padded with the theme's
    // horizontal and vertical padding.
    items(options) { item ->
        OptionRow(
            item.title,
            item.onClick,
            Modifier.padding(
                horizontal = AppDimens.paddingHorizontal,
                vertical = AppDimens.paddingVertical
            ),
            painterResource(item.drawable)
        )
    }
}

internal fun LazyListScope.filterItemsContent(filters: List<String>) {
    // With no key given, items keys these rows by their position in the list.
    items(filters) { filter ->
        FilterItem(filter, null)
    }
}
