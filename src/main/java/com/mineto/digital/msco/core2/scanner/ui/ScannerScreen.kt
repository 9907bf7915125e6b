/*
 * Draws the scanner from one CameraScannerUiState. The same scannerOverlayState decides the hint
 * or card in the bottom column and also, outside the Box, which dialog is shown, while
 * cartButtonState drives the cart button. All user input leaves through callbacks, and nothing
 * here holds state, so the caller changes the screen by passing a new state. ScannerOverlay,
 * CartButton and UiError.text are private helpers that each render one part of that state.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.barcode.common.Barcode
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState
import com.mineto.digital.msco.core2.scanner.ui.model.BackendErrorState
import com.mineto.digital.msco.core2.scanner.ui.model.CameraScannerUiState
import com.mineto.digital.msco.core2.scanner.ui.model.CartButtonState
import com.mineto.digital.msco.core2.scanner.ui.model.LastAddedCartItemState
import com.mineto.digital.msco.core2.scanner.ui.model.LoadingState
import com.mineto.digital.msco.core2.scanner.ui.model.MaxQuantityExceededErrorState
import com.mineto.digital.msco.core2.scanner.ui.model.ProductChooserState
import com.mineto.digital.msco.core2.scanner.ui.model.ReadyState
import com.mineto.digital.msco.core2.scanner.ui.model.ScannedItemInfoState
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceEvaluated
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceLoading
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceUndetermined
import com.mineto.digital.msco.core2.ui.components.ErrorDialog
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.components.RemoveIconButton
import com.mineto.digital.msco.core2.ui.components.SecondaryButton
import com.mineto.digital.msco.util.network.response.ErrorBackendMessage
import com.mineto.digital.msco.util.network.response.ErrorStringResource
import com.mineto.digital.msco.util.network.response.UiError

/**
 * The Compose scanner: the camera over the whole screen with the view finder in its middle, the
 * overlay of the resolver's state, and a row with the close and cart buttons at the bottom.
 * Barcodes go to [onScanningPaused] (the camera view model, which pauses scanning after each code);
 * the view finder's bounds go to [onWorldViewUpdated].
 */
@Composable
fun ScannerScreen(
    productResolverState: CameraScannerUiState,
    onCloseClicked: () -> Unit,
    onOpenCartClicked: () -> Unit,
    onWorldViewUpdated: (Rect) -> Unit,
    onScanningPaused: (Barcode) -> Unit,
    onScanErrorDismissed: () -> Unit,
    onProductSelectedFromProductChooser: (ProductDetail) -> Unit,
    onProductChooserCanceled: () -> Unit,
    onDecreaseQuantityClicked: (String) -> Unit,
    onIncreaseQuantityClicked: (String) -> Unit,
    onRemoveProductClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children stack in the order they are declared: the camera first, then the frame, then the
    // controls on top.
    Box(modifier = modifier.fillMaxSize()) {
        // Scanned barcodes go straight to onScanningPaused, with nothing filtered here.
        CameraScanner(onBarcodeScanned = onScanningPaused, modifier = Modifier.fillMaxSize())
        // A fixed 280 by 160 dp frame in the middle of the screen. Its bounds in root pixels go to
        // onWorldViewUpdated on every placement, so a rotation or a resize sends a new Rect.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(width = 280.dp, height = 160.dp)
                .border(2.dp, Color.White, RoundedCornerShape(12.dp))
                .onGloballyPositioned { onWorldViewUpdated(it.boundsInRoot()) }
        )
        // Pinned to the bottom with 16 dp padding; the overlay sits above the button row.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The overlay receives the callbacks that take a product id; the close and cart
            // callbacks stay with the button row.
            ScannerOverlay(
                state = productResolverState,
                onDecreaseQuantityClicked = onDecreaseQuantityClicked,
                onIncreaseQuantityClicked = onIncreaseQuantityClicked,
                onRemoveProductClicked = onRemoveProductClicked,
            )
            // SpaceBetween puts the close button at the left edge and the cart button at the
            // right.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SecondaryButton(onClick = onCloseClicked, content = ComposableSingletonsScannerScreenKt.`lambda-1`)
                // Driven by cartButtonState only; the overlay state plays no part in it.
                CartButton(productResolverState.cartButtonState, onOpenCartClicked)
            }
        }
    }

    // Dialogs are picked from the same overlay state that ScannerOverlay reads, and that helper
    // has no branch for these three states, so a dialog replaces the card. For a maxQuantity of 5,
    // the plural form for 5 is chosen and 5 fills its placeholder.
    when (val overlay = productResolverState.scannerOverlayState) {
        is ProductChooserState -> ProductChooserDialog(
            products = overlay.products,
            onCancelClicked = onProductChooserCanceled,
            onAddToCartClicked = onProductSelectedFromProductChooser,
        )

        is BackendErrorState -> ErrorDialog(errorMessage = overlay.error.text(), onDismiss = onScanErrorDismissed)
        is MaxQuantityExceededErrorState -> ErrorDialog(
            errorMessage = pluralStringResource(
                R.plurals.sc_scan_error_maximum_quantity_exceeded, overlay.maxQuantity, overlay.maxQuantity
            ),
            onDismiss = onScanErrorDismissed,
        )

        else -> {}
    }
}

/** The hint, the loading indicator, or the card of the item just scanned or added. */
@Composable
private fun ScannerOverlay(
    state: CameraScannerUiState,
    onDecreaseQuantityClicked: (String) -> Unit,
    onIncreaseQuantityClicked: (String) -> Unit,
    onRemoveProductClicked: (String) -> Unit,
) {
    // Only four states draw anything here; every other overlay state falls to else.
    when (val overlay = state.scannerOverlayState) {
        // White hint text on black at 50 % alpha over the camera image.
        ReadyState -> Text(
            text = stringResource(R.string.sc_scan_barcode),
            modifier = Modifier.background(Color.Black.copy(alpha = 0.5f)).padding(8.dp),
            color = Color.White,
        )

        LoadingState -> CircularProgressIndicator()
        is ScannedItemInfoState -> Card(modifier = Modifier.fillMaxWidth()) {
            // The card for a scanned item shows its name and nothing else.
            Text(text = overlay.productName, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        }

        is LastAddedCartItemState -> Card(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) leaves the buttons at the right their natural width.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.sc_scan_overlay_recently_added), style = MaterialTheme.typography.labelMedium)
                    Text(text = overlay.name, style = MaterialTheme.typography.titleMedium)
                    // The unit price line is left out when it is null.
                    overlay.regularUnitPrice?.let { Text(text = it) }
                }
                // Any button state other than QuantityButtonState, not only a remove state, gets
                // the remove button.
                val buttonState = overlay.cartItemButtonState
                if (buttonState is QuantityButtonState) {
                    // Built from the String callback and the whole UI state; no product id is
                    // passed at this point.
                    IconButton(onClick = ScannerDecreaseQuantityAction(onDecreaseQuantityClicked, state)) {
                        androidx.compose.material3.Icon(painterResource(R.drawable.sc_ic_quantity_minus), contentDescription = null)
                    }
                    // Shows the count held in the state; it changes only when a new state arrives.
                    Text(text = buttonState.quantity.toString())
                    IconButton(onClick = ScannerIncreaseQuantityAction(onIncreaseQuantityClicked, state)) {
                        androidx.compose.material3.Icon(painterResource(R.drawable.sc_ic_quantity_plus), contentDescription = null)
                    }
                } else {
                    RemoveIconButton(onClick = ScannerRemoveProductAction(onRemoveProductClicked, state))
                }
            }
        }

        else -> {}
    }
}

/** Opens the cart; shows the number of items and the evaluated total. */
@Composable
private fun CartButton(state: CartButtonState, onOpenCartClicked: () -> Unit) {
    PrimaryButton(onClick = onOpenCartClicked) {
        // sc_cart_title is formatted with totalQuantity; e.g. 3 items put 3 into the string's
        // placeholder.
        Text(text = stringResource(R.string.sc_cart_title, state.totalQuantity))
        // An evaluated total goes through PriceFormatter, a loading total shows a 16 dp spinner,
        // and an undetermined total shows nothing.
        when (val total = state.totalPriceState) {
            is TotalPriceEvaluated -> Text(text = PriceFormatter.format(total.value), modifier = Modifier.padding(start = 8.dp))
            TotalPriceLoading -> CircularProgressIndicator(modifier = Modifier.padding(start = 8.dp).size(16.dp))
            TotalPriceUndetermined -> {}
        }
    }
}

/**
 * Composable because stringResource needs a composition. The when has no else, so a new UiError
 * subtype will not compile until it gets a branch here.
 */
@Composable
private fun UiError.text(): String = when (this) {
    is ErrorStringResource -> stringResource(messageRes)
    is ErrorBackendMessage -> message
}
