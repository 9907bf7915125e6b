package app.payback

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * Callbacks from the Payback JS overlay, posted to the main thread.
 */
class PaybackJsBridge(
    val onVoucherCreated: () -> Unit,
    val onOverlayClose: () -> Unit,
) {
    /**
     * JavascriptInterface methods run off the main thread, so callbacks are posted to the main
     * looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun paybackVoucherCreated() {
        // Kind 0 selects onVoucherCreated in OverlayCallbackRunnable.
        handler.post(OverlayCallbackRunnable(0, this))
    }

    @JavascriptInterface
    fun paybackOverlayClose() {
        // Kind 1 falls into the else branch, running onOverlayClose.
        handler.post(OverlayCallbackRunnable(1, this))
    }
}
