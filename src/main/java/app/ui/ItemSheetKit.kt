/*
 * Supplies the stateless pieces an item sheet is built from: images, an empty state, a quantity
 * stepper and a container composed before it shows. None of them keeps state. Values arrive as
 * parameters and taps leave through callbacks, so the caller owns quantity and visibility.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import de.tellanex.app.R

/* The small building blocks of the brochure's item sheet (app/itemsheet/OfferScreensKt.kt). */

/** An image to load from [url]; null shows nothing. */
data class ImageModel(val url: String?)

@Composable
fun RemoteImage(model: ImageModel, contentDescription: String?, modifier: Modifier = Modifier) {
    /**
     * Only the url is handed to AsyncImage, not the ImageModel itself.
     */
    AsyncImage(model.url, contentDescription, modifier)
}

/** Stands in for a remote image in previews. */
@Composable
fun PreviewImage(modifier: Modifier = Modifier) {
    // fillMaxSize makes the grey box fill whatever space the caller's modifier allows.
    Box(modifier.fillMaxSize().background(Color.LightGray))
}

@Composable
fun EmptyState(text: String, image: Painter, modifier: Modifier = Modifier) {
    // The padding sits inside the full width. The image has no content description, so only the
    // text is read out.
    Column(modifier.fillMaxWidth().padding(app.theme.AppDimens.contentPadding), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(image, null)
        Text(text)
    }
}

/** "+" alone while [quantity] is at [minQuantity], else "−", the quantity and "+". */
@Composable
fun QuantityStepper(
    quantity: Int,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
    modifier: Modifier = Modifier,
    minQuantity: Int = 0,
    horizontalPadding: Dp,
    cornerRadius: Dp,
) {
    Row(
        modifier.background(Color.White, RoundedCornerShape(cornerRadius)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the default minQuantity of 0, a quantity of 2 shows "−", 2 and "+", while a
        // quantity of 0 shows only "+".
        if (quantity > minQuantity) {
            Text(stringResource(R.string.brochure_decrease), Modifier.clickable(onClick = onDecreaseClick).padding(horizontal = horizontalPadding))
            Text(quantity.toString())
        }
        // The increase control always shows and neither callback checks bounds, so any upper limit
        // is the caller's to enforce.
        Text(stringResource(R.string.brochure_increase), Modifier.clickable(onClick = onIncreaseClick).padding(horizontal = horizontalPadding))
    }
}

/** Shows [content] once [visible]; it is composed before, so it can report when it is ready. A tap dismisses it. */
@Composable
fun DismissibleContainer(visible: Boolean, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    // Alpha 0 hides the content but keeps it composed and taking its space. The click is disabled
    // while hidden, so a tap on the unseen content does not dismiss it.
    Box(Modifier.alpha(if (visible) 1f else 0f).clickable(enabled = visible, onClick = onDismissRequest)) {
        content()
    }
}
