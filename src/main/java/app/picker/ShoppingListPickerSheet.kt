/*
 * Shows every shopping list in a bottom sheet and reports the one the user taps. The current list
 * is marked by uuid, so a copy of the current list with other fields is still shown in bold.
 */
package app.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.shoppinglist.ShoppingList

/** Sheet to pick the shopping list an offer goes to; the current list is shown in bold. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListPickerSheet(
    sheetState: SheetState,
    currentList: ShoppingList,
    lists: List<ShoppingList>,
    onSelect: (ShoppingList) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Picking a list only calls onSelect; the sheet stays until the caller dismisses it or stops
    // composing it.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, modifier = modifier) {
        Column {
            // Lists appear in the order given.
            lists.forEach { list ->
                Text(
                    text = list.title,
                    fontWeight = if (list.uuid == currentList.uuid) FontWeight.Bold else null,
                    modifier = Modifier.clickable { onSelect(list) }.padding(16.dp),
                )
            }
        }
    }
}
