package app.payback

/**
 * Runs the bridge callback selected by [kind].
 */
internal class OverlayCallbackRunnable(
    private val kind: Int,
    private val owner: PaybackJsBridge,
) : Runnable {
    override fun run() {
        // Kind 0 runs onVoucherCreated; every other kind runs onOverlayClose.
        when (kind) {
            0 -> owner.onVoucherCreated()
            else -> owner.onOverlayClose()
        }
    }
}
