/*
 * Waits for the focused item's product image to load before starting the grab handover animation.
 * onEnterState fills the loading bar and arms a one second timeout, while onPreviewUpdate watches
 * for the same code with a loaded image. Whichever comes first runs finish, which cancels the
 * timeout, starts the handover with onAdvance, and empties the bar.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import android.os.Handler
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.statemachine.PreviewUpdateListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

internal class WaitForPreviewImageLoadedScannerState(
    private val scanView: IScanView,
    private val focusedPreviewItem: ScanPreviewItem,
    private val handler: Handler,
    private val onAdvance: () -> Unit
) : ScannerState,
    PreviewUpdateListener {
    /**
     * Fires 1000 ms after onEnterState if no loaded image arrived first, so the handover still
     * runs, using the focused item.
     */
    private var loadingTimeoutRunnable = Runnable {
        this@WaitForPreviewImageLoadedScannerState.finish()
    }
    private var alreadyAdvanced = false
    private fun finish(previewItem: ScanPreviewItem = focusedPreviewItem) {
        // Both the timeout (with the focused item) and a matching preview update (with its item
        // that has the image) call this; the flag keeps the handover from running twice.
        if (alreadyAdvanced) return
        alreadyAdvanced = true
        handler.removeCallbacks(loadingTimeoutRunnable)
        scanView.doPrepareGrabHandoverAnimation(previewItem, onAdvance, 0L)
        scanView.animateProductImageViewLoadingBar(0.0f)
    }

    override fun onEnterState() {
        scanView.animateProductImageViewLoadingBar(1.0f)
        handler.postDelayed(loadingTimeoutRunnable, 1000L)
    }

    override fun onExitState() {
        // Without this removal the timeout could still fire after the state is left and start the
        // handover anyway.
        handler.removeCallbacks(loadingTimeoutRunnable)
        super.onExitState()
    }

    override fun onPreviewUpdate(scanPreview: ScanPreview) {
        // Previews for any other scanned code are ignored, so another product's image cannot end
        // this wait.
        if (scanPreview.code != focusedPreviewItem.scanInfo.scannedCode.value) return
        if (scanPreview.item.value?.imageInfo?.isImageLoaded == true) {
            finish(scanPreview.item.value)
        }
    }
}
