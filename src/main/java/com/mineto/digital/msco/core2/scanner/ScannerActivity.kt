/*
 * Hosts the barcode scanner screen in Compose, drawing it from ProductResolverViewModel's uiState
 * and routing screen events to the two view models. Barcodes emitted by CameraScannerViewModel go
 * to ProductResolverViewModel with a beep. When the resolver signals nextBarcodeCanBeScanned, the
 * camera model's processBarcodes flag is set back to true. The cart screen opens for a result, and
 * its outcome can close this activity with a result code. The tone generator lives from onCreate
 * to onDestroy.
 */
package com.mineto.digital.msco.core2.scanner

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mineto.digital.msco.core2.ExperimentalMscoApi
import com.mineto.digital.msco.core2.cart.CartActivityResultContract
import com.mineto.digital.msco.core2.cart.CartResult
import com.mineto.digital.msco.core2.scanner.ui.ScannerScreen
import com.mineto.digital.msco.core2.scanner.ui.model.ProductChooserState
import com.mineto.digital.msco.core2.scanner.ui.model.ScanErrorState
import com.mineto.digital.msco.core2.scanner.ui.model.ScannedItemInfoState
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import com.mineto.digital.msco.util.util.VibrationUtils
import kotlinx.coroutines.launch
import timber.log.Timber

@ExperimentalMscoApi
internal class ScannerActivity : ComponentActivity() {

    private val cameraScannerViewModel: CameraScannerViewModel by viewModels()
    private val productResolverViewModel: ProductResolverViewModel by viewModels()

    private lateinit var toneGenerator: ToneGenerator

    /**
     * The launcher is registered while the activity is being constructed, which AndroidX requires
     * to happen before it is started. The lambda reads cartActivityResultCallback only when a
     * result arrives, so that field's later declaration is already initialized by then.
     */
    private val startCartActivityForResult = registerForActivityResult(
        CartActivityResultContract()
    ) { cartActivityResult -> cartActivityResultCallback.onActivityResult(cartActivityResult!!) }

    /**
     * Only SuccessResult and the exit-event result close the scanner; the other results leave it
     * open for more scanning.
     */
    private val cartActivityResultCallback = ActivityResultCallback<CartResult> { cartActivityResult ->
        when (cartActivityResult) {
            is CartResult.ScanOpenResult -> {
                // do nothing
            }

            is CartResult.SuccessResult -> {
                // Passes success on to whoever started the scanner, then closes it.
                setResult(RESULT_OK)
                finish()
            }

            is CartResult.CartActivityCannotHandleExitDetectedSiteEvent -> handleCartActivityCannotHandleExitDetectedSiteEvent()
            CartResult.UnknownResult -> {
                // do nothing
            }
        }
    }

    private fun handleCartActivityCannotHandleExitDetectedSiteEvent() {
        // result code reported to the caller when the cart cannot handle the exit event
        setResult(3)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Volume 100 is the top of ToneGenerator's 0–100 range. The lateinit field must be set
        // here, since both playBeepSound and onDestroy use it.
        toneGenerator = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)

        setContent {
            val uiState by productResolverViewModel.uiState.collectAsState()

            // This check reads uiState inside the composable, so it runs again whenever the
            // content recomposes with a new state. It vibrates for a found item or a product
            // choice, and gives the error pattern for a scan error.
            uiState.scannerOverlayState.let { scannerOverlayState ->
                if (scannerOverlayState is ScannedItemInfoState || scannerOverlayState is ProductChooserState)
                    VibrationUtils.confirmVibrate(this)
                else if (scannerOverlayState is ScanErrorState)
                    VibrationUtils.errorVibrate(this)
            }

            MscoTheme {
                ScannerScreen(
                    productResolverState = uiState,
                    onCloseClicked = ::finish,
                    onOpenCartClicked = { startCartActivityForResult.launch(null) },
                    onWorldViewUpdated = cameraScannerViewModel::onViewFinderPositioned,
                    onScanningPaused = cameraScannerViewModel::onBarcodeScanned,
                    onScanErrorDismissed = productResolverViewModel::onScanErrorDismissed,
                    onProductSelectedFromProductChooser = productResolverViewModel::onProductSelectedFromProductChooser,
                    onProductChooserCanceled = productResolverViewModel::onProductChooserCanceled,
                    onDecreaseQuantityClicked = productResolverViewModel::onDecreaseQuantityClicked,
                    onIncreaseQuantityClicked = productResolverViewModel::onIncreaseQuantityClicked,
                    onRemoveProductClicked = productResolverViewModel::onRemoveProductClicked
                )
            }
        }

        // observe states from viewModels
        lifecycleScope.launch {
            // Both collectors run only while the activity is at least STARTED. They are cancelled
            // when it stops and launched again when it starts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Observe barcodes: When a barcode is scanned, process it
                launch {
                    // The resolver gets each scanned barcode first, then the beep plays as
                    // feedback.
                    cameraScannerViewModel.barcodeScanned.collect {
                        productResolverViewModel.onBarcodeScanned(it)
                        playBeepSound()
                    }
                }

                // Observe next barcode can be scanned: resume the scanning process
                launch {
                    productResolverViewModel.nextBarcodeCanBeScanned.collect {
                        // Each emission turns barcode processing on again in the camera model, so
                        // scanning resumes once the resolver allows it.
                        cameraScannerViewModel.processBarcodes = true
                    }
                }
            }
        }
    }

    private fun playBeepSound() {
        // If startTone fails, a warning is logged and scanning carries on without the beep.
        try {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP)
        } catch (exception: Exception) {
            Timber.w(exception.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the generator's native resources; it must not be used after this.
        toneGenerator.release()
    }
}
