/*
 * Lays out the top of an offer card as one column: an optional image pager, a badge row, the text
 * lines and price, then three slots the caller fills. It keeps no state except the pager's page.
 * Values arrive as parameters and taps leave through the callbacks. The file-wide opt-in covers
 * the experimental shared-transition calls.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.catalog.model.ProductOrigin
import coil.compose.AsyncImage

/**
 * Top of an offer card: image pager (the first image shares its element with the tapped tile), badge,
 * label, title, code, description and price, then the caller's price selector, buttons and footer.
 */
@Composable
fun OfferHeader(
    id: String,
    title: String,
    code: String,
    description: String?,
    price: String?,
    type: ProductOrigin,
    imageHeight: Dp,
    titleStyle: TextStyle,
    badge: @Composable () -> Unit,
    label: String? = null,
    onTitleClick: (() -> Unit)? = null,
    onImageClick: (Int) -> Unit = {},
    buttons: @Composable () -> Unit = {},
    priceSelector: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    images: List<String> = emptyList(),
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty image list skips the pager, so the header starts at the badge row.
        if (images.isNotEmpty()) {
            val pager = rememberPagerState { images.size }
            HorizontalPager(state = pager, modifier = Modifier.fillMaxWidth().height(imageHeight)) { page ->
                val shared = if (page == 0 && sharedTransitionScope != null && animatedVisibilityScope != null) {
                    // The shared key is the offer id, so the tile the animation starts from must
                    // use the same id. Unless both scopes are given, page 0 also gets a plain
                    // Modifier.
                    with(sharedTransitionScope) { Modifier.sharedElement(rememberSharedContentState(id), animatedVisibilityScope) }
                } else {
                    Modifier
                }
                // Each image reports its page index on tap; tapping the third image calls
                // onImageClick(2).
                AsyncImage(
                    model = images[page],
                    contentDescription = title,
                    modifier = Modifier.fillMaxWidth().height(imageHeight).then(shared).clickable { onImageClick(page) },
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            badge()
            if (label != null) Text(label, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelMedium)
        }
        Text(
            text = title,
            modifier = if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier,
            style = titleStyle,
        )
        // An empty code hides the code line and a null description hides its line, while the title
        // always shows.
        if (code.isNotEmpty()) Text(code, style = MaterialTheme.typography.labelSmall)
        if (description != null) Text(description, style = MaterialTheme.typography.bodyMedium)
        // The Box keeps its vertical 8.dp padding even when price is null, which leaves 16.dp of
        // space before the slots.
        Box(modifier = Modifier.padding(vertical = 8.dp)) {
            if (price != null) {
                // Coupon prices take the scheme's primary colour; every other origin takes
                // onSurface.
                Text(
                    text = price,
                    style = MaterialTheme.typography.headlineMedium,
                    color = if (type == ProductOrigin.Coupon) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        // The slots default to empty and are composed in this order below the price.
        priceSelector()
        buttons()
        footer()
    }
}
