/*
 * Shows a back-camera preview in Compose and passes its frames to an ML Kit barcode scanner,
 * reporting each detected barcode that has a non-empty raw value through onBarcodeScanned. A
 * remembered LifecycleCameraController is bound to the current lifecycle owner and attached to a
 * remembered PreviewView. A LaunchedEffect keyed on that view then builds the scanner, wraps it in
 * an MlKitAnalyzer and installs it on the controller. The effect sets the analyzer before it
 * switches the controller to image analysis.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import timber.log.Timber
import java.util.concurrent.Executors

@Composable
fun CameraScanner(
    onBarcodeScanned: (Barcode) -> Unit,
    modifier: Modifier = Modifier
) {
    val localContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    // remember has no keys, so the controller is built and bound once and is kept across
    // recompositions, even if the context or lifecycle owner changes later.
    val lifecycleCameraController = remember {
        LifecycleCameraController(localContext).apply {
            this.bindToLifecycle(lifecycleOwner)
            this.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
    val previewView = remember {
        PreviewView(localContext).apply {
            this.controller = lifecycleCameraController
        }
    }

    LaunchedEffect(previewView) {
        // Combines the listed formats into one bitmask, starting from EAN-8, so eight formats in
        // all are decoded and any other format is ignored.
        val scanOptions = intArrayOf(
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_ITF,
            Barcode.FORMAT_UPC_A,
            Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_AZTEC,
            Barcode.FORMAT_DATA_MATRIX,
        ).fold(Barcode.FORMAT_EAN_8) { acc, format -> acc or format }

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(scanOptions)
            .build()
        val barcodeScanner = BarcodeScanning.getClient(options)

        // Results arrive on the main executor in view-referenced coordinates, so the callback runs
        // on the UI thread and any barcode positions match the PreviewView.
        val analyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(localContext)
        ) { result ->
            // Only barcodes with a readable raw value are passed on
            result.getValue(barcodeScanner)
                ?.filter { !it.rawValue.isNullOrEmpty() }
                ?.forEach(onBarcodeScanned)
            // A scanner failure is only logged and never rethrown, so analysis goes on with the
            // next frame.
            result.getThrowable(barcodeScanner)?.let {
                Timber.e(it.toString())
            }
        }

        // Frames are analysed on a single background thread, created when the effect runs, so the
        // main thread is not blocked.
        lifecycleCameraController.setImageAnalysisAnalyzer(
            Executors.newSingleThreadExecutor(),
            analyzer
        )
        // Only image analysis is enabled, so image capture and video are off while the preview
        // keeps showing in the PreviewView.
        lifecycleCameraController.setEnabledUseCases(CameraController.IMAGE_ANALYSIS)
    }

    // The caller's modifier goes to the AndroidView, which fills the space; the factory returns
    // the remembered view instead of creating a new one.
    Box(modifier = Modifier) {
        AndroidView(
            factory = { previewView },
            modifier = modifier.fillMaxSize()
        )
    }
}
