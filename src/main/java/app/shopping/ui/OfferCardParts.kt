/*
 * Building blocks for an offer card: an add-to-list button, a price chip row, and two list-scope
 * functions that add logo and thumbnail items. The price selection lives in a MutableIntState
 * owned by the caller, which the chips write. The thumbnails receive the selected index as a plain
 * Int and report taps through a callback.
 */
package app.shopping.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.media.ImageGallery
import app.catalog.model.OfferPrice
import coil.compose.AsyncImage
import de.tellanex.app.R

/** Puts the shown product on the current shopping list. */
@Composable
fun AddToListButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.offer_add_to_list)) }
}

/** One chip per price; the picked one is [selectedIndex]. Nothing is shown for a single price. */
@Composable
fun PriceSelector(prices: List<OfferPrice>, selectedIndex: MutableIntState) {
    // No prices or a single price show nothing, and selectedIndex is left untouched.
    if (prices.size < 2) return
    Row {
        prices.forEachIndexed { index, price ->
            FilterChip(
                selected = index == selectedIndex.intValue,
                onClick = { selectedIndex.intValue = index },
                label = { Text(price.text) },
            )
        }
    }
}

/** The product's logos; a logo opens its link in the browser. */
fun LazyListScope.productLinks(product: StateProduct, context: Context) {
    // One item per logo, looked up by index inside the item lambda.
    items(product.logos.size) { index ->
        val logo = product.logos[index]
        AsyncImage(
            model = logo.url,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clickable {
                // FLAG_ACTIVITY_NEW_TASK lets the browser start when the context is not an
                // Activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(logo.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
        )
    }
}

/** Thumbnails of [images]; a tap hands the gallery and the index on. */
fun LazyListScope.imageItems(images: ImageGallery, onImageClick: (ImageGallery, Int) -> Unit, selectedIndex: Int, context: Context) {
    // The thumbnail at selectedIndex is drawn at 72 dp and the others at 56 dp; a tap passes the
    // whole gallery and the tapped index.
    items(images.urls.size) { index ->
        AsyncImage(
            model = images.urls[index],
            contentDescription = null,
            modifier = Modifier.size(if (index == selectedIndex) 72.dp else 56.dp).clickable { onImageClick(images, index) },
        )
    }
}
