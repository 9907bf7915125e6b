/*
 * Shows a modal dialog that lists scanned product candidates and lets the user pick exactly one to
 * add to the cart. ProductChooserDialog keeps the current pick in remembered state and draws one
 * ProductChooserListItem per product. Each row reports taps back through onProductSelected, which
 * replaces that state and redraws the rows so the check mark moves. The bottom button hands the
 * currently held product to onAddToCartClicked. The close icon and any outside dismissal both go
 * to onCancelClicked.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun ProductChooserDialog(
    products: List<ProductDetail>,
    onCancelClicked: () -> Unit,
    onAddToCartClicked: (ProductDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first product starts out selected, so products must not be empty, since first() throws
    // on an empty list. remember has no key, so the pick survives recomposition and is not reset
    // if a different products list is passed in later.
    var selectedProduct by remember { mutableStateOf(products.first()) }

    // Back presses and taps outside the card are routed to the same cancel callback as the close
    // icon.
    Dialog(
        onDismissRequest = onCancelClicked,
        properties = DialogProperties()
    ) {
        Card(modifier = modifier) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is centred across the full width, and the close icon is pinned to the
                // top-right corner of the same Box, so long titles can run underneath the icon.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.sc_scan_choose_product_title),
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(id = R.drawable.sc_ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopEnd)
                            .clickable { onCancelClicked() },
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.sc_medium_contrast_on_neutral)
                        ),
                    )

                }
                Text(
                    text = stringResource(id = R.string.sc_scan_choose_product_subtitle),
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 12.dp
                    ),
                    color = colorResource(id = R.color.sc_medium_contrast_on_neutral),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
                HorizontalDivider()
                // weight with fill = false lets the list shrink to its content but never grow past
                // the space left in the card, so the add button stays on screen however many
                // products there are.
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    // Rows match on productId rather than object equality, so two entries sharing
                    // an id would both show the check mark.
                    items(products) { product ->
                        ProductChooserListItem(
                            product,
                            selected = product.productId == selectedProduct.productId,
                            onProductSelected = {
                                selectedProduct = product
                            }
                        )
                        HorizontalDivider()
                    }
                }
                // Passes whichever product is held at tap time; with no row tapped, that is the
                // first product.
                PrimaryButton(
                    onClick = {
                        onAddToCartClicked(selectedProduct)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    Text(text = stringResource(R.string.sc_scan_choose_product_button_text))
                }
            }
        }
    }
}

@Composable
private fun ProductChooserDialogPreview() {
    MscoTheme {
        ProductChooserDialog(emptyList(), onCancelClicked = {}, onAddToCartClicked = {})
    }
}


@Composable
internal fun ProductChooserListItem(
    product: ProductDetail,
    selected: Boolean,
    onProductSelected: () -> Unit
) {
    // The whole row is the tap target, including the thumbnail and the text.
    Row(
        modifier = Modifier
            .clickable {
                onProductSelected()
            }
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // A null image or thumbnail, a load in progress and a failed load all show the same
            // fallback drawable.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        product.mainImage?.thumbnail
                    )
                    .build(),
                contentDescription = product.productName,
                modifier = Modifier
                    .size(40.dp),
                placeholder = painterResource(id = R.drawable.ic_product_image_fallback),
                error = painterResource(id = R.drawable.ic_product_image_fallback),
                contentScale = ContentScale.Crop
            )
            // The Box stacks its children at the top-left, so the 20dp age badge overlays the
            // top-left quarter of the 40dp thumbnail.
            if (product.ageRestricted) {
                Image(
                    painter = painterResource(id = R.drawable.sc_ic_age_restriction),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // weight(1f) makes the text take the width that the thumbnail leaves over, pushing the
        // check mark to the right edge.
        Column(modifier = Modifier
            .padding(horizontal = 12.dp)
            .weight(1f)) {
            Text(
                text = product.productName,
                fontWeight = FontWeight.Bold
            )
            Row {
                // A missing unit still produces an empty Text, so the price keeps the same place
                // in the row.
                Text(
                    text = product.unit ?: ""
                )
                // The price text, including its 8dp start padding, is left out entirely when there
                // is no price.
                if (product.price != null) {
                    Text(
                        text = PriceFormatter.format(product.price),
                        modifier = Modifier.padding(start = 8.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // Against the column's weight of 1, the check mark gets 0.1/1.1 of the free width. For
        // example, in a 340dp row the 40dp thumbnail leaves 300dp, so the check gets about 27dp
        // and the text about 273dp. Unselected rows give the text the full 300dp.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.sc_ic_product_added_check),
                contentDescription = null,
                modifier = Modifier.weight(0.1f)
            )
        }
    }
}
