/*
 * Draws one voucher row in the cart: an asynchronously loaded thumbnail, the title with an
 * optional masked identifier beneath it, and a remove button. The row hands only the voucher's id
 * to the delete callback, so the caller must remove the voucher from its own state. The preview
 * renders the row once for each sample state from VoucherCartItemStateProvider.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.cart.ui.model.VoucherCartItemState
import com.mineto.digital.msco.core2.ui.components.RemoveIconButton
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun VoucherCartItem(
    voucher: VoucherCartItemState,
    onVoucherDeleteClicked: (id: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads thumbnailImageUri with a crossfade. The voucher icon shows while loading and
        // on failure, and a null URI also falls back to it. A 48dp size with 6dp padding leaves a
        // 36dp square for the image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(voucher.thumbnailImageUri)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(6.dp),
            placeholder = painterResource(R.drawable.ic_voucher),
            error = painterResource(R.drawable.ic_voucher),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // weight(1f) gives this column the space between the thumbnail and the button, so long
        // titles wrap instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 8.dp)
        ) {
            Text(
                text = voucher.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The second line is composed only when redactedId is non-null; without it the title
            // alone is centred vertically in the row.
            voucher.redactedId?.let { redactedId ->
                Text(
                    text = redactedId,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            }
        }
        RemoveIconButton(
            onClick = { onVoucherDeleteClicked(voucher.id) })
    }
}

@Preview
@Composable
private fun VoucherCartItemPreview(
    @PreviewParameter(VoucherCartItemStateProvider::class) voucher: VoucherCartItemState
) {
    MscoTheme {
        VoucherCartItem(voucher = voucher, onVoucherDeleteClicked = { })
    }
}
