package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.itemsheet.ImagePreloader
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
import app.itemsheet.ItemsheetItem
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
    val pages = state.brochures.flatMap { it.pages }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = state.currentPageIndex)
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        BrochureTopBar(stringResource(R.string.brochure_title)) { navController.navigateUp() }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            items(pages, key = { it.index }) { page ->
                Column(
                    Modifier.fillMaxWidth().clickable {
                        navController.navigate(BrochurePages(viewModel.args.brochureId, viewModel.args.regionId, page.index))
                    }.padding(16.dp),
                ) {
                    Text(stringResource(R.string.brochure_page, page.index + 1), style = MaterialTheme.typography.titleMedium)
                    AsyncImage(page.imageUrl, null, Modifier.fillMaxWidth().height(160.dp))
                }
            }
        }
    }
}

/** BrochurePages destination: the pages to swipe through, each with its offers and coupons to put on the list. */
@Composable
fun BrochurePagesScreen(
    navController: NavHostController,
    viewModel: ProductDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<BrochurePages>()
    val pagerState = rememberPagerState { state.pages.size }
    // The route's page, once the pages are there.
    LaunchedEffect(state.pages.size > route.currentPageIndex) {
        if (state.pages.size > route.currentPageIndex) pagerState.scrollToPage(route.currentPageIndex)
    }
    val context = LocalContext.current
    // The other pages' images load ahead; leaving the screen stops them.
    LaunchedEffect(viewModel) { ImagePreloader(viewModel, context).invoke(this) }
    DisposableEffect(viewModel) { onDispose { viewModel.cancelRequests() } }
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        BrochureTopBar(stringResource(R.string.brochure_title)) { navController.navigateUp() }
        if (state.isError) Text(stringResource(R.string.offers_error), Modifier.padding(16.dp))
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { index ->
            val page = state.pages[index]
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    Text(stringResource(R.string.brochure_page_of, page.index + 1, state.pages.size), Modifier.padding(16.dp))
                    AsyncImage(page.image, null, Modifier.fillMaxWidth().height(240.dp))
                }
                items(page.items, key = { it.data.uuid }) { item ->
                    BrochureItemRow(item, state.quantityVisible, viewModel)
                }
            }
        }
    }
}

@Composable
private fun BrochureItemRow(item: ItemsheetItem, quantityVisible: Boolean, viewModel: ProductDetailViewModel) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(item.data.title, Modifier.weight(1f))
        if (item.quantity == 0 || !quantityVisible) {
            TextButton(onClick = { viewModel.onQuantityIncreaseClick(item) }, enabled = item.quantity == 0) {
                Text(stringResource(R.string.offer_add_to_list))
            }
        } else {
            TextButton(onClick = { viewModel.onQuantityDecreaseClick(item) }) { Text(stringResource(R.string.brochure_decrease)) }
            Text(item.quantity.toString())
            TextButton(onClick = { viewModel.onQuantityIncreaseClick(item) }) { Text(stringResource(R.string.brochure_increase)) }
        }
    }
}

@Composable
private fun BrochureTopBar(title: String, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f).padding(8.dp), style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
