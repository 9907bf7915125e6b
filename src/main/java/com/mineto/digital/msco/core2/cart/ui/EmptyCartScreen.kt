/*
 * Shows the cart's empty state: a full-screen neutral background with an illustration, a centred
 * message and a button that passes the user's tap to the caller through onOpenScannerClicked. The
 * screen keeps no state of its own. Its only action leaves through the callback, and the preview
 * renders the same composable inside MscoTheme.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun EmptyCartScreen(
    modifier: Modifier = Modifier,
    onOpenScannerClicked: () -> Unit,
) {
    // fillMaxSize fixes the Box's size, and propagateMinConstraints passes that size to the Column
    // as its minimum. The Column therefore fills the whole screen, so its Center arrangement
    // centres the content vertically instead of the TopStart alignment placing it in the corner.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.sc_neutral_background)),
        contentAlignment = Alignment.TopStart, propagateMinConstraints = true,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            // The padding comes before size, so the image takes 228 dp of height in total: a 48 dp
            // gap plus the 180 dp image.
            Image(
                painter = painterResource(R.drawable.sc_img_cart_empty),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 48.dp)
                    .size(180.dp),
                alignment = Alignment.TopCenter,
            )
            // The two chained paddings give 20 dp on each side horizontally and 16 dp above and
            // below.
            Text(
                text = stringResource(R.string.sc_cart_empty_message),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
            PrimaryButton(
                onClick = onOpenScannerClicked,
                content = {
                    Text(
                        text = stringResource(R.string.sc_product_list_open_scanner_button),
                    )
                }
            )
        }
    }
}

@Composable
@Preview
private fun EmptyCartScreenPreview() {
    MscoTheme {
        EmptyCartScreen(onOpenScannerClicked = {})
    }
}
