package com.mineto.digital.msco.core.scanning

import android.widget.ImageView

import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannerInfoViewType

/**
 * Interface for communication between the scanner view and its clients.
 */
interface ScannerViewListener {
    /**
     * Should be called from [ScanView.ScanListener.onDetect].
     */
    fun onDetect(code: ScannedCode)

    /**
     * Should be called from [ScanView.ScanListener.onFocus].
     */
    fun onFocus(scanInfo: DecoderScanInfo, previewItemUpdate: ScanView.ScanPreviewItemLoadedCallback)

    /**
     * Should be called from [ScanView.ScanListener.onGrabFinished].
     */
    fun onGrabFinished(
        scanPreviewItem: ScanPreviewItem, imageView: ImageView, grabHandoverCompleteCallback: Runnable
    )

    /**
     * Should be called from [ScanView.ScanListener.setUserInteractionEnabledWhileScanning].
     */
    fun setUserInteractionEnabledWhileScanning(enabled: Boolean)

    /**
     * Called when an info view is changed.
     */
    fun onInfoViewChanged(type: ScannerInfoViewType, shown: Boolean) {}
}
