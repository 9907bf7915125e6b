/*
 * Shows a loading view for the focused code until its preview arrives. Two events must both
 * happen, in either order, before a result is used: the grab animation into the loading view must
 * finish, and a preview for the focused code must come in. handlePreview then acts once, calling
 * onSuccess for an item and onError for an error. The cancel button marks the code as handled, so
 * a later preview is ignored, and calls onCancel.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.statemachine.PreviewUpdateListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class LoadingScanState(
    private val scanView: IScanView,
    private val focusedCode: DecoderScanInfo,
    private val onSuccess: () -> Unit,
    private val onError: (ResourceError) -> Unit,
    private val onCancel: () -> Unit
) : ScannerState, PreviewUpdateListener {
    private var isGrabAnimationFinished = false
    private var wasFocusedObjectHandled = false
    /**
     * Kept so that a preview arriving before the grab animation ends can still be handled when it
     * finishes.
     */
    private var focusedPreview: ScanPreview? = null

    override fun onEnterState() {
        scanView.startShimmer()
        scanView.showErrorLayout(false)
        scanView.setCancelLoadingButtonClickListener {
            wasFocusedObjectHandled = true
            scanView.animateLoadingCancel()
            onCancel()
        }

        scanView.showLoadingProductView(true)
        scanView.setLoadingProductViewAlpha(0f)
        scanView.animateGrabbingBarcode(focusedCode, IScanView.GrabbingBarcodeAnimationTargetView.LOADING_PRODUCT_VIEW) {
            isGrabAnimationFinished = true
            focusedPreview?.let { handlePreview(it) }
        }
    }

    override fun onExitState() {
        scanView.setCancelLoadingButtonClickListener(null)
        scanView.stopShimmer()
    }

    override fun onPreviewUpdate(scanPreview: ScanPreview) {
        if (scanPreview.code != focusedCode.scannedCode.value) return

        focusedPreview = scanPreview
        handlePreview(scanPreview)
    }

    private fun handlePreview(preview: ScanPreview) {
        // Returns until the animation is done, and after the first handling or a cancel, so a
        // second preview changes nothing.
        if (!isGrabAnimationFinished || wasFocusedObjectHandled) return

        wasFocusedObjectHandled = true

        preview.item.value?.also { item ->
            scanView.fillProductDetails(item)
            // Grabbable items get the success animation, which is handed onSuccess; others close
            // the loading view and call onSuccess straight away.
            if (item.isGrabbable) {
                scanView.animatePreviewLoadingSuccess(item, onSuccess)
            } else {
                scanView.animateLoadingCancel()
                onSuccess()
            }
        }

        preview.item.error?.also { error ->
            onError(error)
        }
    }
}
