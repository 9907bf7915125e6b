/*
 * Shows a scan error and waits for the user to dismiss it. On entry it sets the error text,
 * highlights the barcode frame and shows the error layout, either flying the failed code into it
 * or animating the loading view into the error. Only after that animation does it play the error
 * sound and set the cancel button's listener, which animates the dismissal and calls onResetError.
 * Leaving the state disables the button and clears its listener.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class ErrorScanState(
    private val scanView: IScanView,
    private val codeForError: DecoderScanInfo,
    private val error: ResourceError,
    private val grabError: Boolean,
    private val onResetError: () -> Unit
) : ScannerState {
    private var isActive = true

    override fun onEnterState() {
        scanView.enableCancelErrorButton(true)

        // Connection errors get a fixed no-network string; every other type shows the error's own
        // message.
        if (error.type == ResourceError.Type.CONNECTION) {
            scanView.setErrorText(R.string.sc_scan_error_no_network)
        } else {
            scanView.setErrorText(error.getMessage())
        }

        scanView.animateBarcodeFrameHighlightOnError(200)

        // Runs when the entry animation ends, so the cancel click listener is only set once the
        // error is fully shown.
        val afterAnimation = {
            scanView.playErrorSound()
            scanView.setCancelErrorButtonClickListener {
                scanView.animateErrorCancel()
                onResetError()
            }
        }

        scanView.showErrorLayout(true)

        // With grabError the layout starts invisible and the code's grab animation brings it in;
        // otherwise it is shown at full opacity.
        if (grabError) {
            scanView.setErrorLayoutAlpha(0f)
            scanView.animateGrabbingBarcode(codeForError, IScanView.GrabbingBarcodeAnimationTargetView.ERROR_LAYOUT) {
                afterAnimation()
            }
        } else {
            scanView.setErrorLayoutAlpha(1f)
            scanView.animateLoadingProductViewOnError {
                afterAnimation()
            }
        }
    }

    override fun onExitState() {
        isActive = false
        scanView.animateBarcodeFrameHighlightOnError(100)
        scanView.enableCancelErrorButton(false)
        scanView.setCancelErrorButtonClickListener(null)
    }
}
