/*
 * Preloads prize hero images through the view model's Coil image loader at the lowest quality.
 */
package raffle

import app.prize.PrizeTemplate
import coil.request.ImageRequest
import kotlinx.coroutines.awaitAll

// Enqueues a request for every item's hero image and waits until all of them finish.
suspend fun runPreloadImages(
    pageIndex: Int,
    items: List<PrizeTemplate>,
    viewModel: LoadingState
) {
    items
        .flatMap { item ->
            val uri = item.heroImage.uri
            val settings = ImageRequest.Builder(viewModel.context)
                .data(
                    AkamaiImage(
                        url =  uri,
                        size = ImageSize.FILL_WIDTH,
                        quality = ImageQuality.LOWEST
                    )
                )
                .size(pageIndex)
                .build()
            // Enqueueing starts the load at once, and only its job is kept so that it can be
            // awaited.
            listOf(viewModel.imageLoader.enqueue(settings).job)
        }
        .awaitAll()
}
