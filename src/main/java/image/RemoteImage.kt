/*
 * A thin wrapper over Coil's AsyncImage that takes a prepared ImageRequest and scales with Fit
 * unless told otherwise.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** Loads [request] through the app's Coil image loader. */
@Composable
fun RemoteImage(
    request: ImageRequest,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(model = request, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
