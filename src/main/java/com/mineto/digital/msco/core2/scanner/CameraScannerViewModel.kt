/*
 * Filters camera barcode readings so that each code inside the view finder is emitted once through
 * a channel-backed flow. onBarcodeScanned is the entry point. It accepts an in-finder value only
 * after two equal reads in a row. It emits that value if processing is enabled and the previously
 * emitted code has left. It treats the previous code as gone once it is seen outside the frame or
 * goes unseen in the frame for 400 ms. Emitting sets processBarcodes to false, so the caller must
 * set it back to true before another code can be emitted.
 */
package com.mineto.digital.msco.core2.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect

import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class CameraScannerViewModel : ViewModel() {

    private var barcodeLeftViewFinderTimeoutJob: Job? = null
    private var lastScannedBarcode: String? = null
    private var lastProcessedBarcode: String? = null

    private val _barcodeScanned = Channel<String>()
    val barcodeScanned: Flow<String> = _barcodeScanned.receiveAsFlow()

    var processBarcodes = true
    private var viewFinderRect: Rect? = null
    private var hasLastBarcodeLeftViewFinder = true

    fun onBarcodeScanned(barcode: Barcode) {
        val barcodeCenterPoint = barcode.boundingBox?.toComposeRect()?.center
        // When no view finder has been positioned, or the barcode has no bounding box, the barcode
        // counts as inside.
        val isInViewFinder = viewFinderRect?.let { barcodeCenterPoint?.let(it::contains) } ?: true
        val barcodeValue = barcode.rawValue ?: ""

        if (checkForErroneousBarcode(barcodeValue, isInViewFinder)) return

        // Each repeat sighting of the already emitted code pushes its 400 ms expiry back, so a
        // code held in the frame is not emitted again.
        if (barcodeValue == lastProcessedBarcode && isInViewFinder) {
            restartBarcodeLeftViewFinderTimeout()
        }

        processBarcode(barcodeValue, isInViewFinder)
        hasProcessedCodeLeftViewFinder(barcodeValue, isInViewFinder)
    }

    fun onViewFinderPositioned(viewFinderRect: Rect) {
        this.viewFinderRect = viewFinderRect
    }

    // A barcode inside the view finder only counts once it was read twice in a row with the same value.
    private fun checkForErroneousBarcode(lastScannedBarcode: String, isInViewFinder: Boolean): Boolean {
        return when {
            !isInViewFinder -> false
            // A changed value is remembered but rejected. For example, the reads A, B, B accept
            // only the third read.
            this.lastScannedBarcode != lastScannedBarcode -> {
                this.lastScannedBarcode = lastScannedBarcode
                true
            }

            else -> {
                this.lastScannedBarcode = lastScannedBarcode
                false
            }
        }
    }

    private fun hasProcessedCodeLeftViewFinder(barcodeValue: String, isInViewFinder: Boolean) {
        // Seeing the emitted code outside the finder counts as it leaving at once, so the same
        // code can be emitted on its next accepted read.
        if (!isInViewFinder && lastProcessedBarcode == barcodeValue) {
            barcodeLeftViewFinderTimeoutJob?.cancel()
            hasLastBarcodeLeftViewFinder = true
            lastProcessedBarcode = null
        }
    }

    private fun processBarcode(lastProcessedBarcode: String, isInViewFinder: Boolean) {
        if (!processBarcodes || !isInViewFinder) return

        // The same code is emitted again only after it has left. A different code is emitted right
        // away.
        if (hasLastBarcodeLeftViewFinder || this.lastProcessedBarcode != lastProcessedBarcode) {
            processBarcodes = false
            this.lastProcessedBarcode = lastProcessedBarcode
            hasLastBarcodeLeftViewFinder = false
            restartBarcodeLeftViewFinderTimeout()
            // Channel() is unbuffered, so send suspends until a collector receives, which is why
            // sending runs in its own coroutine.
            viewModelScope.launch {
                _barcodeScanned.send(lastProcessedBarcode)
            }
        }
    }

    // Treats the last processed barcode as gone once it has not been seen for the timeout.
    private fun restartBarcodeLeftViewFinderTimeout() {
        barcodeLeftViewFinderTimeoutJob?.cancel()
        barcodeLeftViewFinderTimeoutJob = viewModelScope.launch {
            delay(BARCODE_BEFORE_LEFT_VIEW_FINDER_TIMEOUT_MS.milliseconds)
            hasLastBarcodeLeftViewFinder = true
            lastProcessedBarcode = null
        }
    }

    private companion object {
        const val BARCODE_BEFORE_LEFT_VIEW_FINDER_TIMEOUT_MS = 400L
    }
}
