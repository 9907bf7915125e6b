package com.mineto.digital.msco.util.scanner.statemachine

import com.mineto.digital.msco.util.scanner.DecoderScanInfo

/**
 * Only onCodeDetected is required, so a state can react to detection while ignoring focus changes.
 */
interface CodeScanListener {
    fun onCodeDetected(scanInfo: DecoderScanInfo, isFromPreview: Boolean)
    fun onGainFocus(scanInfo: DecoderScanInfo) {
        // Optional, nothing to do by default.
    }
    fun onLoseFocus(scanInfo: DecoderScanInfo) {
        // Optional, nothing to do by default.
    }
}
