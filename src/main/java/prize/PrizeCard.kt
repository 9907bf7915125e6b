/*
 * Renders one prize as a large clickable image, with a decorative inset behind it and a horizontal
 * row of actions built by PrizeCardAction below. Selection flows one way: a saved index picks an
 * entry of prize.imageUrls, that URL yields a cache key, and both feed the Coil image request. A
 * click reports the same URL and key to the optional callback. The action row receives the index
 * state itself, so the shown image follows whatever that state holds.
 */
package prize

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.prize.RafflePrize
import app.theme.AppDimens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import image.AkamaiImage

@Composable
fun PrizeContent(
    prize: RafflePrize,
    color: Long,
    modifier: Modifier = Modifier,
    onClick: ((String, String?) -> Unit)? = null
) {
    // Saved across configuration changes. The prize is its key, so a different prize starts a
    // fresh index.
    val selectedIndex = rememberSaveable(prize) { mutableIntStateOf(0) }
    // Recomputes when the selected index or the prize changes; a new prize resets the index to 0.
    val imageUrl = remember(prize) { derivedStateOf { prize.imageUrls[selectedIndex.intValue] } }

    // Read once here so it can go to both the image request builder and PrizeCardAction.
    val context = LocalContext.current
    // An empty URL yields a null key instead of an empty one; for example "" gives null, and
    // "a.jpg" stays "a.jpg".
    val cacheKey = remember(imageUrl.value) {
        derivedStateOf { imageUrl.value.takeIf { it.isNotEmpty() } }
    }

    Column(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Box draws later children on top, so this inset sits underneath the prize image that
            // follows.
            Image(
                painter = painterResource(id = R.drawable.prize_card_inset),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(20.dp),
            )
            // Only clickable when a click handler is given
            val clickModifier = if (onClick == null) {
                // An empty Modifier leaves the image without click handling or ripple.
                Modifier
            } else {
                // The lambda reads the state values at click time, so it reports the image shown
                // now rather than the one present when composed.
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = LocalIndication.current,
                    onClick = { onClick(imageUrl.value, cacheKey.value) },
                )
            }
            // The request is rebuilt only when the URL changes. The cache key, also derived from
            // that URL, is read here in step with it.
            val couponImage = remember(imageUrl.value) {
                ImageRequest.Builder(context)
                    .data(AkamaiImage(imageUrl.value))
                    .crossfade(true)
                    .memoryCacheKey(cacheKey.value)
                    .build()
            }
            // FillBounds stretches the image to the full width and fixed height without keeping
            // its aspect ratio.
            AsyncImage(
                model = couponImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CardWidth)
                    .align(Alignment.Center)
                    .then(clickModifier),
                contentScale = ContentScale.FillBounds,
            )
        }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.space3),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.space2),
            content = remember(prize, selectedIndex, context, color) {
                // The key holds the state object, not its value, so changing the selection does
                // not rebuild this content lambda.
                PrizeCardAction(prize, selectedIndex, color, context)
            },
        )
    }
}

val CardWidth = 230.dp
val CardHeight = 63.dp
