/*
 * Shows the cart in a Scaffold with CartTopAppBar on top, then picks the body from the state: the
 * item list for a cart with items, or the empty-cart view. The bar's back arrow is wired to
 * onOpenScannerClicked, so navigating up opens the scanner. The function holds no state and passes
 * every callback straight through to the child screens.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mineto.digital.msco.core2.cart.ui.model.CartScreenState
import com.mineto.digital.msco.core2.cart.ui.model.CartWithItemsScreenState
import com.mineto.digital.msco.core2.cart.ui.model.EmptyCartScreenState

@Composable
fun CartScreen(
    uiState: CartScreenState,
    onDecreaseQuantityClicked: (ProductId) -> Unit,
    onIncreaseQuantityClicked: (ProductId) -> Unit,
    onRemoveProductClicked: (ProductId) -> Unit,
    onKeepProductClicked: () -> Unit,
    onOpenScannerClicked: () -> Unit,
    onStartPaymentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            CartTopAppBar(
                uiState = uiState,
                onNavigateUpClicked = onOpenScannerClicked
            )
        }
    ) { paddingValues ->
        when (uiState) {
            is CartWithItemsScreenState -> {
                CartWithItemsScreen(
                    uiState = uiState,
                    onDecreaseQuantityClicked = onDecreaseQuantityClicked,
                    onIncreaseQuantityClicked = onIncreaseQuantityClicked,
                    onRemoveProductClicked = onRemoveProductClicked,
                    onKeepProductClicked = onKeepProductClicked,
                    onStartPaymentClicked = onStartPaymentClicked,
                    modifier = modifier.padding(paddingValues)
                )
            }

            // The empty state is matched as a single value, not by type with is, so it carries no
            // data of its own.
            EmptyCartScreenState -> {
                EmptyCartScreen(
                    modifier = modifier.padding(paddingValues),
                    onOpenScannerClicked = onOpenScannerClicked,
                )
            }
        }
    }
}
