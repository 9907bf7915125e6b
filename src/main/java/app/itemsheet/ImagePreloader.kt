/*
 * Runs as the page viewer's preload job. After a three-second wait it takes the first non-empty
 * page list from the view model's state and asks the view model to preload the images of every
 * page except the first, in one or two batches.
 */
package app.itemsheet

import android.content.Context
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

class ImagePreloader(
    private val viewModel: ProductDetailViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(3.seconds)
        val pages = viewModel.uiState.filter { it.pages.isNotEmpty() }.first().pages
        Logger.d("Preloading images of ${pages.size} pages")
        // With 8 pages, pages 1–4 load first, and preloadImages waits for them before pages 5–7
        // start. Page 0 is skipped in both branches.
        if (pages.size < 5) {
            viewModel.preloadImages(context, pages.subList(1, pages.size))
        } else {
            viewModel.preloadImages(context, pages.subList(1, 5))
            viewModel.preloadImages(context, pages.subList(5, pages.size))
        }
    }
}
