/*
 * Idle state that shows the ready text and reports a code to onCodeFocus when it gains focus or is
 * detected inside the focus area; detections outside the area are ignored.
 */
package com.mineto.digital.msco.util.scanner.statemachine.states

import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.IScanView
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.scanner.statemachine.CodeScanListener
import com.mineto.digital.msco.util.scanner.statemachine.ScannerState

class ReadyForScanState(
    private val scanView: IScanView,
    private val onCodeFocus: (DecoderScanInfo) -> Unit
) : ScannerState, CodeScanListener {

    override fun onEnterState() {
        scanView.setScanInfoText(ScanView.ScanInfoText.READY)
    }

    override fun onCodeDetected(scanInfo: DecoderScanInfo, inFocusArea: Boolean) {
        if (inFocusArea) onCodeFocus(scanInfo)
    }

    override fun onGainFocus(scanInfo: DecoderScanInfo) {
        onCodeFocus(scanInfo)
    }
}
