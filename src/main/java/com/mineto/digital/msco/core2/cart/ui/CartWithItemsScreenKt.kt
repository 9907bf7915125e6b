/*
 * Shows a cart with products: a scrolling list of product rows, an optional loyalty banner after
 * them and a payment footer below. A removal confirmation dialog appears whenever a product is
 * waiting to be removed. The screen holds no state of its own; every user action goes up through
 * the callbacks, and product actions report the product's id.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.mineto.digital.msco.core2.cart.ui.model.CartWithItemsScreenState
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun CartWithItemsScreen(
    uiState: CartWithItemsScreenState,
    onDecreaseQuantityClicked: (String) -> Unit,
    onIncreaseQuantityClicked: (String) -> Unit,
    onRemoveProductClicked: (String) -> Unit,
    onKeepProductClicked: () -> Unit,
    onStartPaymentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The product list takes all the space left above the payment footer.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            // with(uiState) lets the list block read productCartItemStates and
            // totalCustomerLoyalty without the uiState prefix.
            with(uiState) {
                // Each row's lambdas capture that row's id, so a tap reports which product it was
                // made on.
                items(productCartItemStates) { productCartItemState ->
                    ProductCartItem(
                        productCartItemState,
                        { onDecreaseQuantityClicked(productCartItemState.id) },
                        { onIncreaseQuantityClicked(productCartItemState.id) },
                        { onRemoveProductClicked(productCartItemState.id) }
                    )
                    // A divider follows every row, the last one included.
                    HorizontalDivider()
                }
                // The banner comes after all product rows and is added only when loyalty data is
                // present.
                if (totalCustomerLoyalty != null) {
                    item {
                        TotalCustomerLoyaltyBanner(totalCustomerLoyalty)
                    }
                }
            }
        }
        CartPaymentFooter(
            uiState.cartPaymentFooterState,
            onStartPaymentClicked
        )
    }

    // The dialog sits outside the Column, so it takes no layout space there. It reuses the same
    // remove callback as the rows.
    if (uiState.productIdToBeRemoved != null) {
        RemoveProductDialog(
            uiState.productIdToBeRemoved,
            onKeepProductClicked,
            onRemoveProductClicked,
            modifier
        )
    }
}

@Preview
@Composable
private fun CartWithItemsScreenPreview(
    uiState: CartWithItemsScreenState
) {
    // The theme and Scaffold wrap the screen, and the Scaffold's inner padding is passed in
    // through modifier; every callback does nothing.
    MscoTheme {
        Scaffold { paddingValues ->
            CartWithItemsScreen(
                uiState = uiState,
                onDecreaseQuantityClicked = {},
                onIncreaseQuantityClicked = {},
                onRemoveProductClicked = {},
                onKeepProductClicked = {},
                onStartPaymentClicked = {},
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}
