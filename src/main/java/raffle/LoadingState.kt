/*
 * A ViewModel that publishes the current raffle page and a preload flag together as one UiState
 * flow. It also warms the image loader's cache for a page's prize images within a time limit.
 */
package raffle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core3.AppContainer
import app.logging.LogLevel
import app.logging.logWithLevel
import app.prize.PrizeTemplate
import app.prize.Raffle
import coil.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class LoadingState(
    val context: Context,
    val imageLoader: ImageLoader,
    val pageCache: PageCache,
    private val imageSource: ImageSource,
    val logger: AppContainer
) : ViewModel() {

    private val preloadEnabled = MutableStateFlow(false)
    val currentPage = MutableStateFlow<Raffle?>(null)


    /**
     * The upstream stays active for five seconds after the last collector leaves, and collectors
     * see UiState(false, null) until the combined flow first emits.
     */
    val pageFlow: StateFlow<UiState> =
        combine(preloadEnabled, currentPage) { preloading, page -> UiState(preloading, page) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                UiState(false, null)
            )

    // image cache preload
    suspend fun preloadImages(
        pageIndex: Int,
        items: List<PrizeTemplate>
    ) {
        // The ten-second timeout and any other exception are logged as warnings and swallowed, so
        // callers never get an exception from preloading.
        try {
            withTimeout(10.seconds) {
                runPreloadImages(pageIndex, items, this@LoadingState)
            }
        } catch (e: Exception) {
            logWithLevel(e, LogLevel.Warn, "Could not preload images")
        }
    }
}
