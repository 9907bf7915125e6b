/*
 * Click handler that reads the id of the LastAddedCartItemState overlay held in the given state
 * and passes it to the increase-quantity callback.
 */
package com.mineto.digital.msco.core2.scanner.ui

import com.mineto.digital.msco.core2.scanner.ui.model.CameraScannerUiState
import com.mineto.digital.msco.core2.scanner.ui.model.LastAddedCartItemState

internal class ScannerIncreaseQuantityAction(private val onIncreaseQuantityClicked: (String) -> Unit, private val `$state`: CameraScannerUiState) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless scannerOverlayState is a
        // LastAddedCartItemState at the moment of the click.
        this.onIncreaseQuantityClicked.invoke((this.`$state`.scannerOverlayState as LastAddedCartItemState).id)
    }
}
