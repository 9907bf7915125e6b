/*
 * Shows one image full screen on black, loaded through Coil with the list's cached bitmap as
 * placeholder, and lets gestures drive two pieces of Compose state, scale and offset. The pinch
 * and double-tap handlers write that state, and the graphicsLayer block reads it and applies it as
 * scale and translation. The state and both gesture detectors are keyed on imageUrl, so switching
 * images starts again at the fitted size, centred. A close button drawn on top calls onBack.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.zoom

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.tellanex.app.R

/**
 * Upper bound for pinch zoom; the lower bound is 1, the fitted size.
 */
private const val MAX_ZOOM = 4f
/**
 * Scale that a double tap jumps to from the fitted size.
 */
private const val DOUBLE_TAP_ZOOM = 2.5f

/**
 * Full-screen image with pinch and double-tap zoom. The list's image (memoryCacheKey) shows while
 * the full image loads; the image shares its element with the tapped tile when both scopes are given.
 */
@Composable
fun ImageZoomScreen(
    imageUrl: String,
    onBack: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope?,
    contentDescription: String?,
    memoryCacheKey: String?,
) {
    val context = LocalContext.current
    var scale by remember(imageUrl) { mutableFloatStateOf(1f) }
    var offset by remember(imageUrl) { mutableStateOf(Offset.Zero) }
    // Rebuilt only when the url or the placeholder key changes; with a null memoryCacheKey no
    // cached image is shown while loading.
    val request = remember(imageUrl, memoryCacheKey) {
        ImageRequest.Builder(context).data(imageUrl).placeholderMemoryCacheKey(memoryCacheKey).build()
    }
    // The shared element is keyed by imageUrl, so the tapped tile must use the same key; if either
    // scope is null the image appears without the transition.
    val shared = if (sharedTransitionScope != null && animatedContentScope != null) {
        with(sharedTransitionScope) {
            Modifier.sharedElement(rememberSharedContentState(imageUrl), animatedContentScope)
        }
    } else {
        Modifier
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(
            model = request,
            contentDescription = contentDescription ?: stringResource(R.string.image_zoom_image),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxSize()
                .then(shared)
                .pointerInput(imageUrl) {
                    // zoom is the factor since the last event, so it multiplies the current scale:
                    // 3.5 times 1.5 gives 5.25, clamped to 4, and a pinch-in from 1.2 by 0.5 gives
                    // 0.6, clamped to 1.
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale = (scale * zoom).coerceIn(1f, MAX_ZOOM)
                        // Back at full size the image sits centred again.
                        offset = if (scale == 1f) Offset.Zero else offset + pan
                    }
                }
                .pointerInput(imageUrl) {
                    // At any zoom above 1 this returns to 1, at 1 it jumps to 2.5, and the offset
                    // is cleared either way.
                    detectTapGestures(onDoubleTap = {
                        scale = if (scale > 1f) 1f else DOUBLE_TAP_ZOOM
                        offset = Offset.Zero
                    })
                }
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                },
        )
        TextButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp),
        ) {
            Text(text = stringResource(R.string.image_zoom_close), color = Color.White)
        }
    }
}
