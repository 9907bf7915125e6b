/*
 * Runs the auto-scan cycle on a scan view by keeping one active ScannerState and passing listener
 * events only to that state. Each state is built with callbacks that point back to this class's
 * enter methods, so the states themselves trigger the next transition. Every transition goes
 * through enterState, and the cancel, error-reset and advance callbacks lead back to
 * ReadyForScanState. In between, a focused code moves through pulsing, then loading, grabbing,
 * image loading, the error display or waiting for the code to leave the focus area. Most
 * transitions first refresh the code's corners from the scan view.
 */
package com.mineto.digital.msco.util.scanner.statemachine

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.statemachine.states.ErrorScanState
import com.mineto.digital.msco.util.scanner.statemachine.states.GrabbingScannerState
import com.mineto.digital.msco.util.scanner.statemachine.states.LoadingScanState
import com.mineto.digital.msco.util.scanner.statemachine.states.PulsingScannerState
import com.mineto.digital.msco.util.scanner.statemachine.states.ReadyForScanState
import com.mineto.digital.msco.util.scanner.statemachine.states.WaitForFocusCodeToLeaveFocusAreaScannerState
import com.mineto.digital.msco.util.scanner.statemachine.states.WaitForPreviewImageLoadedScannerState
import com.mineto.digital.msco.util.util.ConverterUtils

/**
 * State machine configured for the auto scan use case.
 *
 * General workflow:
 *
 * 1) Wait for a barcode to be detected.
 * 2) Pulse the barcode corners
 * 3) Detect whether barcode was successfully decoded
 *      a. Trigger grabbing / loading of product info
 *      b. Render barcode corners with error state
 * 4) Reset for next scan
 */
class AutoScanScannerStateMachine(
    private val scanView: IScanView,
    private val isAutoGrabbingEnabled: Boolean,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val dpToPxConverter: (Float) -> Float =
        { ConverterUtils.convertDpToPx(it) },
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val nanoTime: () -> Long = { System.nanoTime() }
) : ScannerStateMachine {
    // The private setter means only enterState replaces this after construction. The initial
    // ReadyForScanState is assigned directly, so its onEnterState is not called by this class.
    @VisibleForTesting
    var activeState: ScannerState = ReadyForScanState(
        scanView = scanView,
        onCodeFocus = this::enterPulsingState
    )
        private set

    override fun onCodeDetected(scanInfo: DecoderScanInfo, isFromPreview: Boolean) {
        // Forward the event only if the active state listens for it.
        (activeState as? CodeScanListener)?.onCodeDetected(scanInfo, isFromPreview)
    }

    override fun onGainFocus(scanInfo: DecoderScanInfo) {
        // Forward the event only if the active state listens for it.
        (activeState as? CodeScanListener)?.onGainFocus(scanInfo)
    }

    override fun onLoseFocus(scanInfo: DecoderScanInfo) {
        // Forward the event only if the active state listens for it.
        (activeState as? CodeScanListener)?.onLoseFocus(scanInfo)
    }

    override fun onPreviewUpdate(scanPreview: ScanPreview) {
        // Forward the event only if the active state listens for it.
        (activeState as? PreviewUpdateListener)?.onPreviewUpdate(scanPreview)
    }

    @VisibleForTesting
    internal fun enterPulsingState(scanInfo: DecoderScanInfo) {
        // The pulsing state ends in one of four ways. A preview item goes to
        // onPreviewItemAvailable, an error goes to the error or wait state, a load request goes to
        // loading or waiting, and a cancel returns to ready.
        enterState(PulsingScannerState(
            scanView = scanView,
            focusedScanInfo = updateBarcodeCorners(scanInfo),
            dpToPxConverter = dpToPxConverter,
            currentTimeMillis = currentTimeMillis,
            onSuccess = this::onPreviewItemAvailable,
            onError = { error ->
                if (error.type != ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                    // A promotion code is not treated as an error; it only waits for the code to leave the focus area.
                    enterErrorState(updateBarcodeCorners(scanInfo), error, true)
                } else {
                    // A promotion response shows no error display and goes straight to waiting for
                    // the code to leave the focus area.
                    enterWaitForFocusedItemToLeaveFocusAreaState(scanInfo)
                }
            },
            onLoad = {
                if (isAutoGrabbingEnabled) {
                    // When auto grabbing is enabled, product info for the code is loaded in
                    // LoadingScanState.
                    enterLoadingState(it)
                } else {
                    // When auto grabbing is off, nothing is loaded and the scanner only waits for
                    // the code to leave the focus area.
                    enterWaitForFocusedItemToLeaveFocusAreaState(scanInfo)
                }
            },
            onCancel = this::enterReadyForScanState
        ))
    }

    @VisibleForTesting
    internal fun enterReadyForScanState() {
        // A fresh ReadyForScanState is built for each scan, so no state carries over between
        // codes.
        enterState(ReadyForScanState(
                scanView = scanView,
                onCodeFocus = this::enterPulsingState
        ))
    }

    // The old state exits before the field is reassigned, and the field is set before the new
    // state enters. If onEnterState fires a callback at once, the nested enterState then exits the
    // correct, new state.
    private fun enterState(activeState: ScannerState) {
        this.activeState.onExitState()
        this.activeState = activeState
        activeState.onEnterState()
    }

    private fun enterWaitForFocusedItemToLeaveFocusAreaState(scanInfo: DecoderScanInfo) {
        // This wait state uses the injected handler and nanoTime for timing, and it moves to ready
        // through onAdvance.
        enterState(WaitForFocusCodeToLeaveFocusAreaScannerState(
                scanView = scanView,
                focusedScanInfo = updateBarcodeCorners(scanInfo),
                handler = handler,
                nanoTime = nanoTime,
                onAdvance = this::enterReadyForScanState
        ))
    }

    private fun enterErrorState(scanInfo: DecoderScanInfo,
                                error: ResourceError,
                                resetStateMachine: Boolean) {
        // grabError is true only when auto grabbing is enabled and the error came from pulsing,
        // where resetStateMachine is true. Errors from loading pass false, and with auto grabbing
        // off grabError is always false.
        enterState(ErrorScanState(
                scanView = scanView,
                codeForError = updateBarcodeCorners(scanInfo),
                error = error,
                grabError = isAutoGrabbingEnabled && resetStateMachine,
                onResetError = this::enterReadyForScanState
        ))
    }

    private fun enterLoadingState(scanInfo: DecoderScanInfo) {
        // focusedCode receives scanInfo without a corner refresh. Corners are refreshed only in
        // the success and error callbacks.
        enterState(LoadingScanState(
                scanView = scanView,
                focusedCode = scanInfo,
                onSuccess = {
                    enterWaitForFocusedItemToLeaveFocusAreaState(updateBarcodeCorners(scanInfo))
            },
                onError = { error ->
                    if (error.type != ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                        // A promotion code is not treated as an error; it only waits for the code to leave the focus area.
                        enterErrorState(updateBarcodeCorners(scanInfo), error, false)
                    } else {
                        // A promotion code found while loading also skips the error display and
                        // waits for the code to leave.
                        enterWaitForFocusedItemToLeaveFocusAreaState(scanInfo)
                    }
            },
                onCancel = this::enterReadyForScanState
        ))
    }

    @VisibleForTesting
    internal fun onPreviewItemAvailable(previewItem: ScanPreviewItem) {
        // A grab happens only if auto grabbing is enabled and the item reports itself grabbable.
        // The state gets a copy with refreshed corners, but both callbacks capture the original
        // previewItem. onAdvance re-reads the corners at the moment it fires.
        if (isAutoGrabbingEnabled && previewItem.isGrabbable) {
            enterState(GrabbingScannerState(
                    scanView = scanView,
                    previewItem = previewItem.copy(
                            scanInfo = updateBarcodeCorners(previewItem.scanInfo)
                    ),
                    onLoadImage = { enterWaitForPreviewImageLoadedState(previewItem) },
                    onAdvance = {
                        enterWaitForFocusedItemToLeaveFocusAreaState(
                                updateBarcodeCorners(previewItem.scanInfo)
                        )
                    }
            ))
        } else {
            // If the item is not grabbed, the scanner just waits for the code to leave.
            enterWaitForFocusedItemToLeaveFocusAreaState(updateBarcodeCorners(previewItem.scanInfo))
        }
    }

    private fun enterWaitForPreviewImageLoadedState(previewItem: ScanPreviewItem) {
        // After the preview image has loaded, the machine moves on to waiting for the code to
        // leave. That method refreshes the corners itself.
        enterState(WaitForPreviewImageLoadedScannerState(
                scanView = scanView,
                focusedPreviewItem = previewItem,
                handler = handler,
                onAdvance = {
                    enterWaitForFocusedItemToLeaveFocusAreaState(previewItem.scanInfo)
            }))
    }

    // Each call asks the scan view again, so corners reflect the moment of the transition, not the
    // moment the code was first focused.
    private fun updateBarcodeCorners(scanInfo: DecoderScanInfo): DecoderScanInfo {
        return scanView.scanInfoWithMostRecentCornersInsideFrame(scanInfo)
    }
}
