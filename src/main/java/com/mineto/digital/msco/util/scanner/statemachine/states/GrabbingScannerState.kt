/*
 * Animates a chosen barcode into the scan preview container, then hands over to the next step.
 * When the animation ends it needs an item whose image is loaded: the one it was built with, or
 * else the latest item pushed through onPreviewUpdate. If neither qualifies, it calls onLoadImage
 * and stops. Otherwise it starts the handover animation, which is given onAdvance.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.statemachine.PreviewUpdateListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class GrabbingScannerState(
    private val scanView: IScanView,
    private val previewItem: ScanPreviewItem,
    private val onLoadImage: () -> Unit,
    private val onAdvance: () -> Unit
) : ScannerState, PreviewUpdateListener {
    /**
     * Latest item from preview updates, with no code check; it is read only after the grab
     * animation ends and only when the original item's image is not loaded.
     */
    private var updatedPreviewItem: ScanPreviewItem? = null

    override fun onEnterState() {
        val barcode = previewItem.scanInfo
        scanView.animateGrabbingBarcode(barcode, IScanView.GrabbingBarcodeAnimationTargetView.SCAN_PREVIEW_CONTAINER) {
            val previewItemWithImage = if (previewItem.imageInfo?.isImageLoaded != true) {
                updatedPreviewItem ?: run {
                    onLoadImage()
                    return@animateGrabbingBarcode
                }
            } else previewItem

            // load the image if the chosen item has none loaded yet
            previewItemWithImage.imageInfo?.takeIf { it.isImageLoaded } ?: run {
                onLoadImage()
                return@animateGrabbingBarcode
            }

            // The handover receives the chosen item that has the image loaded.
            scanView.doPrepareGrabHandoverAnimation(previewItemWithImage, onAdvance, 150)
        }
    }

    override fun onPreviewUpdate(scanPreview: ScanPreview) {
        updatedPreviewItem = scanPreview.item.value
    }
}
