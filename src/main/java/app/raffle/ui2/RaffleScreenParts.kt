/*
 * Small Compose helpers for the raffle screens: a lifecycle observer bound to composition, a
 * cropped remote image, colour parsing from template text, a gradient background modifier and a
 * sideways image row. Colours go from template strings through ColorHelpers.Parser into the
 * background modifier. Images are loaded by Coil's AsyncImage from plain URL strings.
 */
package app.raffle.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.colors.parseColor
import app.image.CouponImage
import app.prize.BackgroundColors
import coil.compose.AsyncImage

/** The raffle screens' lifecycle hook: each event of the owner (the screen's, when null) goes to [onEvent]. */
object LifeCycle {
    @Composable
    fun ScreenLifecycle(owner: LifecycleOwner?, onEvent: (Lifecycle.Event) -> Unit) {
        val lifecycleOwner = owner ?: LocalLifecycleOwner.current
        // rememberUpdatedState lets the observer call the latest onEvent without registering again
        // when the lambda changes on recomposition.
        val currentOnEvent = rememberUpdatedState(onEvent)
        // Keyed on the owner: a new owner disposes the old observer before one is added to the new
        // lifecycle.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
            // A newly added observer also receives the events that bring it up to the lifecycle's
            // current state.
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops events from reaching a screen that has left
            // composition.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }
}

/** A raffle template's image, loaded from its URL. */
object ImageScreens {
    @Composable
    fun RemoteImage(url: String, alignment: Alignment, modifier: Modifier) {
        // Crop fills the modifier's bounds and cuts off the overflow, positioned by alignment.
        // With a null description, accessibility services skip the image.
        AsyncImage(model = url, contentDescription = null, modifier = modifier, alignment = alignment, contentScale = ContentScale.Crop)
    }
}

/** A template's colour text as a colour, null when it is none. */
object ColorHelpers {
    /**
     * Null short-circuits to null; any other text goes to parseColor as is.
     */
    fun Parser(value: String?): Color? = value?.let(::parseColor)
}

/** The image's URL as the image loader takes it. */
fun CouponImage.derivedPath(): String = url

/** The raffle's background: its two colours as a vertical gradient. */
fun Modifier.applyPadding(colors: BackgroundColors): Modifier {
    // Without a parsable start colour the modifier is returned unchanged, so no background is
    // drawn.
    val start = ColorHelpers.Parser(colors.startColor) ?: return this
    // A missing or unparsable end colour repeats the start colour, which gives a flat fill instead
    // of a gradient.
    return background(Brush.verticalGradient(listOf(start, ColorHelpers.Parser(colors.endColor) ?: start)))
}

/** A row of images (the raffle's prizes), scrolled sideways. */
@Composable
fun imageGallery(images: kotlinx.collections.immutable.ImmutableList<String>, modifier: Modifier, contentPadding: androidx.compose.foundation.layout.PaddingValues) {
    androidx.compose.foundation.lazy.LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(app.theme.AppDimens.itemSpacing),
    ) {
        // Each item is a 96 dp square identified only by its position in the list.
        items(images.size) { i ->
            AsyncImage(model = images[i], contentDescription = null, modifier = Modifier.size(96.dp))
        }
    }
}
