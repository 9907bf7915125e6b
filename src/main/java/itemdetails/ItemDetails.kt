package itemdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The shopping-list item detail that the root graph's ItemDetailsContent shows: the least its
 * calls need; the shopping-list part fills it in.
 */

data class ItemDetailsUiState(val isError: Boolean = false, val item: Any? = null, val details: Any? = null)

open class ItemDetailsViewModel : ViewModel() {
    val uiState = MutableStateFlow(ItemDetailsUiState())

    open fun onItemRename(name: String) = Unit

    open fun onQuantityIncreaseClick() = Unit

    open fun onQuantityDecreaseClick() = Unit
}

@Composable
fun ItemDetailsError(onBack: () -> Unit) {
    TextButton(onClick = onBack) { Text("Error") }
}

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
    Column {
        header(Modifier)
        Text(item?.toString().orEmpty())
        footer(Modifier)
    }
}
