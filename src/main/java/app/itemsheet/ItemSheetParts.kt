/*
 * Holds the pieces of the brochure item sheet: its three positions, the move a page tap triggers,
 * the page image, the coach-mark text and the enlarged item view. AnimateSheetJob is a suspend
 * function object that animates the shared AnchoredDraggableState between Expanded and Minimized.
 * PageContent only reports the tap through onClick, so the caller decides what the tap runs.
 */
package app.itemsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.ui.ImageModel
import app.ui.RemoteImage

/** The position of the item sheet over the brochure page. */
enum class ItemSheetValue { Expanded, Minimized, Hidden }

/** A page tap's sheet move (ToggleItemSheetAction): an expanded sheet is minimized, any other expanded. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class AnimateSheetJob(private val sheetState: AnchoredDraggableState<ItemSheetValue>) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the animation ends; the target is chosen from currentValue at the moment of
     * the call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.animateTo(if (sheetState.currentValue == ItemSheetValue.Expanded) ItemSheetValue.Minimized else ItemSheetValue.Expanded)
    }
}

/** Elements of the item sheet that the coach mark can point at. */
enum class RevealKey { Item }

/** The item shown enlarged by [ProductDetail]. */
class DetailState(val item: Item)

/** One brochure page; a tap on it hands back to the sheet. */
@Composable
fun PageContent(page: Page, onClick: () -> Unit, modifier: Modifier = Modifier) {
    /**
     * The click covers the whole image, and no content description is given.
     */
    RemoteImage(ImageModel(page.image), null, modifier.fillMaxSize().clickable(onClick = onClick))
}

/** The text of the item sheet's coach mark. */
@Composable
fun ItemRevealHint() {
    Text(stringResource(2131755199), Modifier.padding(AppDimens.contentPadding), style = MaterialTheme.typography.bodyMedium)
}

/**
 * Shows the detail item's image above its title and reports once that it is shown.
 */
@Composable
fun DetailContent(state: DetailState, onLoaded: () -> Unit) {
    // Keyed on the state object; DetailState is not a data class, so each new instance runs
    // onLoaded again, even for the same item.
    LaunchedEffect(state) { onLoaded() }
    Column(Modifier.fillMaxWidth()) {
        // The URL is null for an item without an image; the title doubles as the image's content
        // description.
        RemoteImage(ImageModel(state.item.brochureItem.image?.url), state.item.brochureItem.title, Modifier.fillMaxWidth())
        Text(state.item.brochureItem.title, style = MaterialTheme.typography.bodyMedium)
    }
}
