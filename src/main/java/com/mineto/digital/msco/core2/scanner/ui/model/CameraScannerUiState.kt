/*
 * Pairs the overlay state with the cart button state so the camera scanner screen gets both in one
 * value.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

data class CameraScannerUiState(
    val scannerOverlayState: ScannerOverlayState,
    val cartButtonState: CartButtonState,
)
