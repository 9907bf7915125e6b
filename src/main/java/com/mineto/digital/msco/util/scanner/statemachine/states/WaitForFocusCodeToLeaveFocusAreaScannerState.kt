/*
 * After a result, waits for the focused code to leave the focus area before calling onAdvance. A
 * check posted on the handler runs 400 ms later and reposts itself if the code was seen in the
 * focus area since the timer started. Losing focus on the same code restarts the timer. Any other
 * code being detected, gaining focus or losing focus advances at once.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import android.os.Handler
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.statemachine.CodeScanListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class WaitForFocusCodeToLeaveFocusAreaScannerState(
    private val scanView: IScanView,
    private val focusedScanInfo: DecoderScanInfo,
    private val handler: Handler,
    private val nanoTime: () -> Long,
    private val onAdvance: () -> Unit
) : ScannerState, CodeScanListener {

    private var lastBarcodeInsideFrameDetectionNanoTime = nanoTime()
    private var isActive = true
    private var timerStartNanoTime = 0L

    override fun onEnterState() {
        restartBarcodeTimer()
        scanView.animateLoadingCancel()
    }

    override fun onExitState() {
        isActive = false
    }

    override fun onCodeDetected(scanInfo: DecoderScanInfo, inFocusArea: Boolean) {
        if (scanInfo.scannedCode.value != focusedScanInfo.scannedCode.value) {
            onAdvance()
        } else if (inFocusArea) {
            lastBarcodeInsideFrameDetectionNanoTime = nanoTime()
            restartBarcodeTimer()
        }
    }

    override fun onLoseFocus(scanInfo: DecoderScanInfo) {
        if (scanInfo.scannedCode.value == focusedScanInfo.scannedCode.value) {
            restartBarcodeTimer()
        } else {
            onAdvance()
        }
    }

    override fun onGainFocus(scanInfo: DecoderScanInfo) {
        if (scanInfo.scannedCode.value != focusedScanInfo.scannedCode.value) {
            onAdvance()
        }
    }

    /**
     * Inside this lambda, this is the state itself, so the check reads this instance's fields.
     */
    private val mTimeoutRunnable: Runnable = Runnable { runTimeoutCheck(this) }

    private fun restartBarcodeTimer() {
        // Removing the pending check first keeps only one timeout queued.
        handler.removeCallbacks(mTimeoutRunnable)
        // Subtract some time for failing checks in #runTimeoutCheck()
        timerStartNanoTime = nanoTime() - 1000
        handler.postDelayed(mTimeoutRunnable, 400)
    }

    private fun runTimeoutCheck(state: WaitForFocusCodeToLeaveFocusAreaScannerState) {
        // A check still queued on the handler after exit does nothing.
        if (!state.isActive) return

        // Passes only when the last in-focus detection is later than the timer start. A detection
        // stamps its time just before the restart, and the 1000 subtracted makes it count as
        // later, so the next check restarts once more. Example: a detection at T gives a start of
        // about T-1000, so the check at T+400 ms restarts; with no new sighting, the check at
        // T+800 ms advances.
        if (state.lastBarcodeInsideFrameDetectionNanoTime >= state.timerStartNanoTime && state.lastBarcodeInsideFrameDetectionNanoTime != state.timerStartNanoTime) {
            state.restartBarcodeTimer()
        } else {
            state.onAdvance()
        }
    }
}
