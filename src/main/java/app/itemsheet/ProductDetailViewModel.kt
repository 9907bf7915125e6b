/*
 * Holds the state of the brochure page viewer for one route. It resolves the brochure's region,
 * then joins its pages with the active shopping list, the coach-mark flag and the quantity-button
 * preference into one UiState through UiStateBuilder. It also turns item taps into quantity
 * changes on the active list. While the viewer is shown, start launches an ImagePreloader job that
 * calls back into preloadImages, and stop disposes the pending image requests and cancels that
 * job.
 */
package app.itemsheet

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.brochure.repository.BrochurePagesRepository
import app.coach.ListType
import app.navigation.routes.BrochurePages
import app.suggestions.ListDao
import app.features.Feature
import app.preferences.PreferenceStore
import app.offers.actions.CouponShoppingListHandler
import app.offers.actions.OfferShoppingListHandler
import app.offers.actions.ShoppingListOfferSync
import app.offers.data.OfferRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.brochure.BrochureRegion
import co.touchlab.kermit.Logger
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Size
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ProductDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val shoppingListRepository: ListDao,
    val brochurePagesRepository: BrochurePagesRepository,
    val imageLoader: ImageLoader,
    private val offerRepository: OfferRepository,
    internal val shoppingListOfferSync: ShoppingListOfferSync,
    private val preferenceStore: PreferenceStore,
    private val coachRepository: config.UserSession,
) : ViewModel() {

    /**
     * Route arguments decoded from the saved state. brochureId is read with orEmpty, and an empty
     * regionId selects the brochure's default region.
     */
    private val brochurePages: BrochurePages = savedStateHandle.toRoute<BrochurePages>()
    /**
     * Holds only the requests of the latest preloadImages call; each call replaces this list.
     */
    private var imageRequests: List<Disposable> = emptyList()
    /**
     * The preload job launched by start, cancelled by cancelRequests.
     */
    var job: Job? = null
    val uiState: StateFlow<UiState>

    init {
        val regionId = brochurePages.regionId
        // Without a region id from the route, the repository's region is used.
        val regionIdFlow: Flow<String> = if (regionId.isEmpty()) {
            brochurePagesRepository.observeDefaultRegion(brochurePages.brochureId.orEmpty()).map { it.regionId }
        } else {
            flowOf(regionId)
        }
        // flatMapLatest drops the previous region subscription whenever the id changes, and pairs
        // each region with the id it was looked up by.
        val regionFlow = regionIdFlow.flatMapLatest { id ->
            brochurePagesRepository.observeRegion(brochurePages.brochureId.orEmpty(), id).map<BrochureRegion, Pair<String, BrochureRegion?>> { region -> id to region }
        }
        // combine emits only after every source has emitted once. The onStart seeds give the
        // shopping-list and coach-mark flows a first value at once, so only the region and the
        // preference are awaited. An error ends the flow quietly and the last state stays. Sharing
        // stops 5 seconds after the last subscriber leaves, and UiState() is the value until the
        // first build.
        uiState = combine(
            regionFlow,
            shoppingListRepository.observeActiveItems().map { it?.second.orEmpty() }.onStart(SignalEmitCoroutine()),
            coachRepository.observe(ListType.Brochure).onStart(FalseEmitCoroutine()),
            preferenceStore.observe(Feature.BrochureQuantityButton),
            UiStateBuilder(this),
        ).catch { }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
    }

    suspend fun preloadImages(context: Context, page: List<Page>) {
        // Each page image is requested at full size (Size.ORIGINAL), with no downscaling.
        val requests = page.map { currentPage ->
            Logger.d("Preloading ${currentPage.image} of page ${currentPage.index + 1}")
            val request = ImageRequest.Builder(context)
                .size(Size.ORIGINAL)
                .data(currentPage.image)
                .build()
            imageLoader.enqueue(request)
        }
        imageRequests = requests
        // Suspends until every request in the batch completes, which is what makes
        // ImagePreloader's second batch start only after the first.
        requests.map { it.job }.awaitAll()
    }

    fun cancelRequests() {
        // Disposing cancels any request still in flight. The preload job is then cancelled so that
        // it starts no further batch.
        imageRequests.forEach { it.dispose() }
        job?.cancel(null)
    }

    /** The page viewer is shown: the other pages' images load ahead until [stop]. */
    fun start(context: Context) {
        // The job runs in viewModelScope, so it also ends when the view model is cleared.
        job = viewModelScope.launch { ImagePreloader(this@ProductDetailViewModel, context).invoke(this) }
    }

    fun stop() = cancelRequests()

    /** The item hint was tapped through on [page] or tapped away: its coach mark is seen. */
    fun onRevealConsumed(page: Int) = coachRepository.consume(ListType.Brochure)

    /**
     * Dismissing consumes the same Brochure coach mark as onRevealConsumed.
     */
    fun onRevealDismissed() = coachRepository.consume(ListType.Brochure)

    /**
     * Coupon and remove taps are the same one-step changes as the quantity buttons.
     */
    fun onCouponClick(item: Item) = changeQuantity(item, 1)

    fun onRemoveClick(item: Item) = changeQuantity(item, -1)

    fun onQuantityIncreaseClick(item: Item) = changeQuantity(item, 1)

    fun onQuantityDecreaseClick(item: Item) = changeQuantity(item, -1)

    /** Puts the offer or coupon on the active list, or changes its quantity there (0 removes it). */
    private fun changeQuantity(item: Item, delta: Int) {
        viewModelScope.launch {
            // Reads the current active list once; with no active list, the tap does nothing.
            val list = shoppingListRepository.observeActiveList().first() ?: return@launch
            val data = item.brochureItem
            val meta = mapOf("type" to data.meta.type.name.lowercase(), "regions" to data.meta.regions, "flag" to data.meta.flag)
            // The repository applies delta and returns the resulting quantity, which selects the
            // action below.
            val quantity = offerRepository.changeQuantity(list.uuid, data.uuid, data.title, data.image?.url, meta, delta)
            // The handlers' actions: 0 decreases, 1 increases, 2 removes, 3 adds.
            val action = when {
                // The checks run in order: a result of 0 means removed whatever the delta, then
                // any decrease, then a result of 1 means newly added. For example, delta 1 giving
                // 1 is 3, delta 1 giving 4 is 1, and delta -1 giving 2 is 0.
                quantity == 0 -> 2
                delta < 0 -> 0
                quantity == 1 -> 3
                else -> 1
            }
            val sync = shoppingListOfferSync
            // Both handlers get the same action and share the same sync object.
            sync.handleItem(data, OfferShoppingListHandler(sync, action), CouponShoppingListHandler(sync, action))
        }
    }
}
