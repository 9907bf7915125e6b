/*
 * A view model and screen for editing one shopping-list item. The view model looks up the item's
 * document once, then collects its snapshots into uiState. Edits never touch uiState; they update
 * fields of that document together with updatedAt. ItemDetailsScreen holds only the name being
 * typed and takes the item as Any, reading it only when it is a FirestoreShoppingListItem.
 * ItemDetailsError offers only a way back.
 */
package itemdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shoppinglist.ShoppingListItem
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.app.R
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/*
 * The shopping-list item detail (route ShoppingListDetail(itemId)) that the root graph's
 * ItemDetailsContent shows: the item of the user's active list, renamed and counted up or down
 * through Firestore.
 */

data class ItemDetailsUiState(
    val isError: Boolean = false,
    val item: FirestoreShoppingListItem? = null,
    val details: Any? = null,
)

/**
 * Edits made before the lookup finishes, or after it has failed, are dropped, because write needs
 * itemRef.
 */
open class ItemDetailsViewModel(
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts with neither item nor error until the lookup finishes; details is never set here.
     */
    val uiState = MutableStateFlow(ItemDetailsUiState())
    /**
     * Matched against the item's uuid field, not its document id; a missing argument ends in the
     * error state.
     */
    private val itemId: String? = savedStateHandle["itemId"]
    private var itemRef: DocumentReference? = null

    init {
        viewModelScope.launch {
            val ref = findItem()
            if (ref == null) {
                uiState.value = ItemDetailsUiState(isError = true)
                return@launch
            }
            itemRef = ref
            // Follows the document, so every write below shows up as soon as the store has it.
            ref.snapshots().collect { snapshot ->
                val item = snapshot.toObject(FirestoreShoppingListItem::class.java)
                // A deleted document maps to null and shows the error; a later snapshot with data
                // clears it again.
                uiState.value = ItemDetailsUiState(isError = item == null, item = item)
            }
        }
    }

    /** The item in the active list (users/{uid}.shoppinglist), looked up by its uuid field. */
    private suspend fun findItem(): DocumentReference? {
        val uid = auth.currentUser?.uid ?: return null
        val id = itemId ?: return null
        // runCatching turns a failed read into null, so read errors end the same way as missing
        // documents.
        val user = runCatching { firestore.collection("users").document(uid).get().await() }.getOrNull()
        // The user document's shoppinglist field references the active list; without it there is
        // nothing to search.
        val list = user?.getDocumentReference("shoppinglist") ?: return null
        val items = runCatching {
            list.collection("shopping_list_items").whereEqualTo("uuid", id).get().await()
        }.getOrNull()
        // If several items share the uuid, the first one returned is used.
        return items?.documents?.firstOrNull()?.reference
    }

    /** A blank name is ignored; the stored title keeps its value. */
    open fun onItemRename(name: String) {
        // Only surrounding spaces are cut, so "  Milk " is stored as "Milk".
        val title = name.trim()
        if (title.isEmpty()) return
        write("title", title)
    }

    open fun onQuantityIncreaseClick() {
        val quantity = currentQuantity()
        // Adds one while keeping type and suffix, so 1.5 becomes 2.5; an item without a quantity
        // has the default's fields written with it.
        write("quantity", quantity.fields(quantity.value + 1f))
    }

    /** The amount never drops to zero or below: at one step or less it stays as it is. */
    open fun onQuantityDecreaseClick() {
        val quantity = currentQuantity()
        // From 2.5, taps give 1.5, then 0.5, then nothing more, since 0.5 is at most one.
        if (quantity.value <= 1f) return
        write("quantity", quantity.fields(quantity.value - 1f))
    }

    /** An item stored without a quantity counts as one piece. */
    private fun currentQuantity(): FirestoreShoppingListItem.Quantity =
        uiState.value.item?.quantity
            ?: ShoppingListItem.DEFAULT_QUANTITY.let { FirestoreShoppingListItem.Quantity(it.value, it.type, it.suffix) }

    /**
     * Firestore's update with a map replaces the whole quantity field, so all three entries are
     * always written.
     */
    private fun FirestoreShoppingListItem.Quantity.fields(value: Float) =
        mapOf("value" to value, "type" to type, "suffix" to suffix)

    private fun write(field: String, value: Any) {
        val ref = itemRef ?: return
        // Launched in viewModelScope without waiting for it; updatedAt comes from the device's
        // clock through Timestamp.now(), not from the server.
        viewModelScope.launch { ref.update(field, value, "updatedAt", Timestamp.now()).await() }
    }
}

@Composable
fun ItemDetailsError(onBack: () -> Unit) {
    Column {
        Text(stringResource(R.string.shopping_item_not_found))
        TextButton(onClick = onBack) { Text(stringResource(R.string.shopping_back)) }
    }
}

/** Name field (saved on the keyboard's done action) and the quantity with its minus and plus buttons. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ItemDetailsScreen(
    item: Any?,
    details: Any?,
    header: @Composable (Modifier) -> Unit,
    onItemRename: (String) -> Unit,
    onItemMoved: (Int, Int) -> Unit,
    onBack: () -> Unit,
    onQuantityIncreaseClick: () -> Unit,
    onQuantityDecreaseClick: () -> Unit,
    onLaunch: (String) -> Unit,
    footer: @Composable (Modifier) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // Null or any other type counts as no item, which gives an empty name and an empty quantity
    // text.
    val entry = item as? FirestoreShoppingListItem
    // Reset from the stored title whenever that title changes, such as when a rename comes back
    // through the snapshot.
    var name by remember(entry?.title) { mutableStateOf(entry?.title.orEmpty()) }
    Column {
        header(Modifier)
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text(stringResource(R.string.shopping_item_name)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onItemRename(name) }),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onQuantityDecreaseClick) { Text(stringResource(R.string.shopping_quantity_decrease)) }
            val quantity = entry?.quantity
            // The amount and suffix are joined by a space; both buttons still work while this text
            // is empty.
            Text(if (quantity == null) "" else "${formatAmount(quantity.value)} ${quantity.suffix}")
            TextButton(onClick = onQuantityIncreaseClick) { Text(stringResource(R.string.shopping_quantity_increase)) }
        }
        TextButton(onClick = onBack) { Text(stringResource(R.string.shopping_back)) }
        footer(Modifier)
    }
}

/** 2.0 shows as "2", 1.5 as "1,5". */
private fun formatAmount(value: Float): String =
    if (value % 1f == 0f) value.toInt().toString() else value.toString().replace('.', ',')
