/*
 * Renders a cart row from ProductCartItemState alone and passes every tap to the three callbacks
 * without changing anything itself, so the caller must pass a new state before a quantity change
 * shows. The left column fills the free width; the right column holds the prices and the button
 * that matches the state's type.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.cart.ui.model.ProductCartItemState
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState
import com.mineto.digital.msco.core2.cart.ui.model.RemoveButtonState
import com.mineto.digital.msco.core2.ui.components.RemoveIconButton

/**
 * One product row of the cart: image, name, unit price, deposit and badge, the total (struck
 * through when a discount applies, with the discounted total beside it), and the quantity
 * buttons, or a remove button for an item that may be in the cart once only.
 */
@Composable
fun ProductCartItem(
    state: ProductCartItemState,
    onDecreaseQuantityClicked: () -> Unit,
    onIncreaseQuantityClicked: () -> Unit,
    onRemoveProductClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same fallback drawable is shown while the image loads and when loading fails.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            placeholder = painterResource(R.drawable.ic_product_image_fallback),
            error = painterResource(R.drawable.ic_product_image_fallback),
        )
        // weight(1f) gives this column the width left over after the image and the right column.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(text = state.name, fontWeight = FontWeight.Bold)
            // Each optional line is left out entirely when its value is null.
            state.priceForOne?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            state.deposit?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            state.badge?.let { Text(text = it, style = MaterialTheme.typography.labelSmall) }
        }
        Column(horizontalAlignment = Alignment.End) {
            state.totalPrice?.let {
                // With a discount, e.g. a total of 5.00 and a discount of 4.00, the 5.00 is struck
                // through and the 4.00 is shown in bold beneath it.
                Text(text = it, textDecoration = if (state.discount != null) TextDecoration.LineThrough else null)
            }
            state.discount?.let { Text(text = it, fontWeight = FontWeight.Bold) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // QuantityButtonState shows minus, count and plus; RemoveButtonState shows only
                // the remove icon.
                when (val button = state.quantityButton) {
                    is QuantityButtonState -> {
                        IconButton(onClick = onDecreaseQuantityClicked) {
                            Icon(painterResource(R.drawable.sc_ic_quantity_minus), contentDescription = null)
                        }
                        // The count comes from the state and taps only call back, so it changes
                        // when the caller recomposes with a new quantity.
                        Text(text = button.quantity.toString())
                        IconButton(onClick = onIncreaseQuantityClicked) { Row { ProductCartItemLambda1() } }
                    }

                    RemoveButtonState -> RemoveIconButton(onClick = onRemoveProductClicked)
                }
            }
        }
    }
}
