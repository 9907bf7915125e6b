/*
 * Two brochure destinations that read their state from view models through lifecycle-aware
 * collection. The overview flattens every brochure's pages into one scrolling list. Tapping a page
 * navigates to the pages route with that page's index. The pages screen reads the typed route back
 * from its back-stack entry and hands the index to the reveal canvas. It keeps a nullable detail
 * state locally, so a long press lays the enlarged item over the canvas and dismissing it clears
 * the state again. While loading, the pages screen shows only the indicator.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.itemsheet.DetailState
import app.itemsheet.ProductDetail
import app.itemsheet.RevealCanvasScreen
import app.navigation.routes2.OfferDetail
import loading.LoadingIndicator
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.itemsheet.ProductDetailViewModel
import app.navigation.routes.BrochurePages
import app.reveal.SelectionState2
import app.viewmodel.StateViewModel
import coil.compose.AsyncImage
import de.tellanex.app.R

/** BrochureOverview destination: the region's brochure pages; a page opens the page viewer there. */
@Composable
fun BrochureScreen(
    revealCanvasState: SelectionState2,
    navController: NavHostController,
    viewModel: StateViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Pages of all brochures are joined in brochure order. Each page's own index becomes its
    // lazy-list key, and the lazy list requires those keys to be unique across the whole joined
    // list.
    val pages = state.brochures.flatMap { it.pages }
    // The initial index is used only when the list state is first created. Later changes to
    // currentPageIndex do not scroll an existing list.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = state.currentPageIndex)
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        BrochureTopBar(stringResource(R.string.brochure_title)) { navController.navigateUp() }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            items(pages, key = { it.index }) { page ->
                Column(
                    Modifier.fillMaxWidth().clickable {
                        // The route carries the brochure and region ids from the view model's
                        // arguments plus the tapped page's index, which the pages screen reads
                        // back from the route.
                        navController.navigate(BrochurePages(viewModel.args.brochureId, viewModel.args.regionId, page.index))
                    }.padding(16.dp),
                ) {
                    // Page indices start at zero, so the label shows index + 1, and page 0 is
                    // titled as page 1.
                    Text(stringResource(R.string.brochure_page, page.index + 1), style = MaterialTheme.typography.titleMedium)
                    AsyncImage(page.imageUrl, null, Modifier.fillMaxWidth().height(160.dp))
                }
            }
        }
    }
}

/**
 * BrochurePages destination: the page viewer with its item sheet. An offer in the sheet opens its
 * card; a long press shows the item enlarged.
 */
@Composable
fun BrochurePagesScreen(
    navController: NavHostController,
    viewModel: ProductDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The cast holds only when this is composed as a navigation destination, whose store owner is
    // its back-stack entry. The typed route is decoded from that entry's arguments.
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<BrochurePages>()
    val revealCanvasState = remember { SelectionState2() }
    // Null means no enlarged item. Both long-press callbacks set it, and the overlay's dismiss
    // puts it back to null.
    var detail by remember { mutableStateOf<DetailState?>(null) }
    // The pager is set to the route's page once the pages are there.
    if (state.isLoading) {
        LoadingIndicator()
        // The early return skips the canvas and the overlay while loading. The selection and
        // detail states are created above it, so they stay remembered across the loading phase.
        return
    }
    Box(Modifier.fillMaxSize()) {
        RevealCanvasScreen(
            selectedPage = route.currentPageIndex,
            revealCanvasState = revealCanvasState,
            onOverviewClick = { _, item, _ ->
                navController.navigate(OfferDetail(item.brochureItem.uuid, item.brochureItem.image?.url))
            },
            onOfferLongClick = { detail = DetailState(it) },
            onCouponLongClick = { detail = DetailState(it) },
            onBackClick = { navController.navigateUp() },
            viewModelState = viewModel,
        )
        // It is drawn after the canvas inside the same Box, so the enlarged item lies on top of
        // the canvas.
        detail?.let { ProductDetail(it, onDismiss = { detail = null }, Modifier.fillMaxSize()) }
    }
}

@Composable
private fun BrochureTopBar(title: String, onClose: () -> Unit) {
    // The title takes all the remaining width through its weight, which pushes the close button to
    // the end of the row.
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f).padding(8.dp), style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
