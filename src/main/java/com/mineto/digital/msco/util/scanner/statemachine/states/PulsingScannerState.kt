/*
 * Pulses over a focused barcode while its product preview loads, and decides when the user has
 * held it steady enough to move on. Preview updates for that code fill the product details and
 * store the item, or pass an error to onError. Each new detection of the same code inside the
 * focus area is compared with the previous one. When it has barely moved, a stored item leads to
 * onSuccess; without one, onLoad is called if the focused detection is over 300 ms old. A
 * different code in the focus area, the focused code outside it, or lost focus calls onCancel.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScannedCodeCorners
import com.mineto.digital.msco.util.scanner.distanceToPoint
import com.mineto.digital.msco.util.scanner.statemachine.CodeScanListener
import com.mineto.digital.msco.util.scanner.statemachine.PreviewUpdateListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class PulsingScannerState(
    private val scanView: IScanView,
    private val focusedScanInfo: DecoderScanInfo,
    private val dpToPxConverter: (Float) -> Number,
    private val currentTimeMillis: () -> Long,
    private val onSuccess: (ScanPreviewItem) -> Unit,
    private val onError: (ResourceError) -> Unit,
    private val onLoad: (DecoderScanInfo) -> Unit,
    private val onCancel: () -> Unit
) : ScannerState, CodeScanListener, PreviewUpdateListener {

    /**
     * Updated on every detection of the focused code, so steadiness is measured between
     * consecutive frames.
     */
    private var lastCodeCorners: ScannedCodeCorners = focusedScanInfo.corners
    private var scanPreviewItem: ScanPreviewItem? = null
    private var isActive = true

    override fun onEnterState() {
        scanView.startPulsingAnimation()
        scanView.loadScannedObject(focusedScanInfo)
    }

    override fun onExitState() {
        scanView.cancelPulsingAnimation()
        isActive = false
    }

    override fun onPreviewUpdate(scanPreview: ScanPreview) {
        if (!isActive || scanPreview.code != focusedScanInfo.scannedCode.value) return

        focus(scanPreview)
    }

    override fun onCodeDetected(scanInfo: DecoderScanInfo, inFocusArea: Boolean) {
        if (scanInfo.scannedCode.value != focusedScanInfo.scannedCode.value) {
            if (inFocusArea) {
                onCancel()
            }
            return
        }

        if (!inFocusArea) {
            onCancel()
        } else if (shouldGrabCode(scanInfo)) {
            val scanPreviewItem = this.scanPreviewItem

            // Checks if the focused barcode was detected more than 300 ms ago
            val forceStart = focusedScanInfo.detectionTS < currentTimeMillis() - 300

            when {
                scanPreviewItem != null -> onSuccess(scanPreviewItem)
                forceStart -> onLoad(scanInfo)
                else -> {
                    /* State still resolving */
                }
            }
        }

        lastCodeCorners = scanInfo.corners
    }

    override fun onLoseFocus(scanInfo: DecoderScanInfo) {
        onCancel()
    }

    //region Preview Helpers

    private fun focus(preview: ScanPreview) {
        preview.item.value?.also { item ->
            scanView.fillProductDetails(item)
            scanPreviewItem = item
        }
        preview.item.error?.also { error ->  onError(error) }
    }

    //endregion

    private fun shouldGrabCode(info: DecoderScanInfo): Boolean =
        lastCodeCorners.center.distanceToPoint(info.corners.center) < dpToPxConverter(3f).toFloat()
}
