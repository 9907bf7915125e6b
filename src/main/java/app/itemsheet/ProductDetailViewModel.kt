package app.itemsheet

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.api.ApiClient
import app.brochure.repository.BrochurePagesRepository
import app.coach.ListType
import app.coach.data.CoachRepository
import app.core.ProfileHelper
import app.feature.FeatureRepository
import app.feature.model.Feature
import app.image.ImageData
import app.image.ImageOptions
import app.mapping.CouponMapper
import app.navigation.routes.BrochurePages
import app.offers.actions.ShoppingListOfferSync
import app.shoppinglist.repository.ShoppingListRepository
import app.adapter2.ListResolver
import app.adapter2.RemoteItemSource
import app.adapter2.ResultAdapter
import app.adapter2.ShoppingListSync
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

/**
 * Holds the product sheet state for a brochure region and preloads its page images.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    shoppingListRepository: ShoppingListRepository,
    coachRepository: CoachRepository,
    featureRepository: FeatureRepository,
    val brochurePagesRepository: BrochurePagesRepository,
    val offerService: ApiClient,
    val errorHandler: CouponMapper,
    val remoteItemSource: RemoteItemSource,
    val productService: ShoppingListSync,
    val listResolver: ListResolver,
    val resultAdapter: ResultAdapter,
    val analyticsService: ProfileHelper,
    val remoteRegistry: ShoppingListSync,
    val apiClient: ApiClient,
    val imageLoader: ImageLoader,
    val shoppingListOfferSync: ShoppingListOfferSync,
) : ViewModel() {

    private val brochurePages: BrochurePages = savedStateHandle.toRoute<BrochurePages>()
    private var imageRequests: List<Disposable> = emptyList()
    var job: Job? = null
    val uiState: StateFlow<UiState>

    init {
        val regionId = brochurePages.regionId
        // Without a region id from the route, the repository's region is used.
        val regionIdFlow: Flow<String> = if (regionId == null) {
            brochurePagesRepository.observeDefaultRegion().map { it.regionId }
        } else {
            flowOf(regionId)
        }
        // flatMapLatest drops the previous region's observation when the id changes.
        val regionFlow = regionIdFlow.flatMapLatest { id ->
            brochurePagesRepository.observeRegion(id).map { region -> id to region }
        }
        // The state holds an empty UiState until every source has emitted once; the two onStart
        // seeds supply that for the list and coach flags.
        uiState = combine(
            regionFlow,
            shoppingListRepository.observeItems().onStart(SignalEmitCoroutine()),
            coachRepository.observe(ListType.Brochure).onStart(FalseEmitCoroutine()),
            featureRepository.isEnabled(Feature.BrochureQuantityButton),
            UiStateBuilder(this),
        ).catch { }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
    }

    suspend fun preloadImages(context: Context, page: List<Page>) {
        val requests = page.map { currentPage ->
            Logger.d("Preloading ${currentPage.image} of page ${currentPage.index + 1}")
            // Loads at original size so the full-size image is cached.
            val request = ImageRequest.Builder(context)
                .size(Size.ORIGINAL)
                .data(ImageData(currentPage.image, ImageOptions(), 2))
                .build()
            imageLoader.enqueue(request)
        }
        // Only the latest batch is kept, so cancelRequests disposes only that batch.
        imageRequests = requests
        // Returns once every request in the batch has finished.
        requests.map { it.job }.awaitAll()
    }

    fun cancelRequests() {
        imageRequests.forEach { it.dispose() }
        job?.cancel(null)
    }
}
