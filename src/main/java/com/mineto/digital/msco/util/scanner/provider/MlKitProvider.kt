/*
 * Drives barcode scanning through a CameraX controller bound to a private lifecycle, with ML Kit
 * analysing frames on a single-thread executor and each non-empty result passed to the result
 * listener on the UI thread. Two flags, decoding and previewing, are flipped by the start and stop
 * methods. After each change ScannerLifecycle.update starts the camera if either flag is set and
 * stops it when both are clear. The tone generator exists only between startDecoding and
 * stopDecoding, so beeps play only in that window.
 */
package com.mineto.digital.msco.util.scanner.provider

import timber.log.Timber

import androidx.camera.mlkit.vision.MlKitAnalyzer

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView


import com.google.mlkit.vision.barcode.BarcodeScanning
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.util.Size
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.mineto.digital.msco.util.thread.ThreadUtils
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.SoundPlayer

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class MlKitProvider(
    private val context: Context = ContextProvider.context
) : ScanProvider {

    /**
     * The controller is bound to this owner, so the camera runs only while its lifecycle is
     * started by update.
     */
    private val lifecycle = ScannerLifecycle()

    // EAN-8, EAN-13, Code 128, ITF, UPC-A, UPC-E, Aztec, QR code and Data Matrix
    private val barcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(
                64 or 32 or 1 or 128 or 512 or 1024 or 4096 or 256 or 16
            ).build()
        )

    private var roiSize: Size? = null
    private var listener: ScanProvider.ScanResultListener? = null
    private var scanInfoProvider: ScanProvider.ScanInfoProvider? = null
    private var toneGenerator: ToneGenerator? = null

    /**
     * Gates both result delivery and the tone generator; together with previewing it decides the
     * lifecycle state.
     */
    private val decoding = AtomicBoolean(false)
    private val previewing = AtomicBoolean(false)

    /**
     * Runs both the analyzer and ML Kit's result callback, so frames are handled one at a time off
     * the UI thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val controller = LifecycleCameraController(context).apply {
        bindToLifecycle(lifecycle)
        setImageAnalysisAnalyzer(
            executor,
            MlKitAnalyzer(listOf(barcodeScanner), 1, executor) { result ->
                result.getValue(barcodeScanner)?.filter { it.rawValue.isNullOrEmpty().not() }?.forEach { barcode ->
                    val corners = MlKitProviderKt.`access$convert`(barcode.cornerPoints)
                    // Frames are still analysed while only the preview runs, but their results are
                    // dropped here unless decoding is on.
                    if (decoding.get()) {
                        // The flag is read on the executor thread, so a stop issued just after
                        // this check can still be followed by one delivered result.
                        ThreadUtils.dispatchToUiThread {
                            // The filter above drops null and empty raw values, so the non-null
                            // assertion holds here.
                            listener?.onScan(
                                barcode.rawValue!!,
                                corners,
                                // unsupported format values are reported as -1
                                MlKitProviderKt.`access$convert`(barcode.format.takeIf { it <= 4096 && it != 0 } ?: -1)
                            )
                        }
                    }
                }
            }
        )
        // image analysis only
        setEnabledUseCases(2)
    }

    /**
     * Built on the first createView call and reused on every later one.
     */
    private val previewView: PreviewView by lazy {
        PreviewView(context).apply {
            setController(this@MlKitProvider.controller)
        }
    }

    private val overlayView: Overlay? = null

    override fun setSizeForROI(x: Int, y: Int, width: Int, height: Int) {
        // The stored size is built from width and height.
        roiSize = Size(width, height)
    }

    override fun setInfoProvider(scanInfoProvider: ScanProvider.ScanInfoProvider) {
        this.scanInfoProvider = scanInfoProvider
    }

    override fun setResultListener(resultListener: ScanProvider.ScanResultListener) {
        listener?.let {
            Timber.w(
                "Replacing result listener! Existing listener class: ${it::class.simpleName} " +
                    "New one: ${resultListener::class.simpleName}"
            )
        }
        listener = resultListener
    }

    override fun getSizeForROI(): Size? = roiSize

    /**
     * Detaching from the old parent lets the same view be added to a new layout; Android's addView
     * throws if the child still has a parent.
     */
    override fun createView(): View {
        val previewParent = previewView.parent as? ViewGroup
        previewParent?.removeView(previewView)
        return previewView
    }

    /**
     * getAndSet makes repeated calls no-ops, so only one tone generator is created; 100 is the top
     * of ToneGenerator's volume range.
     */
    override fun startDecoding() {
        if (!decoding.getAndSet(true)) {
            lifecycle.update()
            toneGenerator = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        }
    }

    /**
     * Only a real transition releases the generator, so calling stop twice is harmless.
     */
    override fun stopDecoding() {
        if (decoding.getAndSet(false)) {
            lifecycle.update()
            toneGenerator?.release()
            toneGenerator = null
        }
    }

    override fun switchTorch(value: Boolean) {
        controller.enableTorch(value)
    }

    /**
     * Does nothing when no generator exists, that is, outside a decoding session.
     */
    override fun playBeepSound() {
        try {
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP)
        } catch (e: Exception) {
            Timber.e("Unable to play beep sound: $e")
        }
    }

    override fun playErrorSound() {
        SoundPlayer.instance.play(SoundPlayer.SoundFile.ERROR_SOUND)
    }

    override fun startCameraPreview() {
        if (!previewing.getAndSet(true)) {
            lifecycle.update()
        }
    }

    override fun stopCameraPreview() {
        if (previewing.getAndSet(false)) {
            lifecycle.update()
        }
    }

    /**
     * Holds the lifecycle that the camera controller observes.
     */
    inner class ScannerLifecycle : LifecycleOwner {

        override val lifecycle = LifecycleRegistry(this)

        /**
         * Example: startCameraPreview, startDecoding and then stopDecoding leave previewing set,
         * so the lifecycle stays started and the camera keeps running.
         */
        fun update() {
            if (decoding.get() || previewing.get()) {
                Timber.d("Starting lifecycle...")
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
            } else {
                Timber.d("Stopping lifecycle...")
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
