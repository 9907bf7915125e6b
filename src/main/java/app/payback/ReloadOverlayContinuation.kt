/*
 * Stops the overlay's current load, then loads the URL again.
 */
package app.payback

internal suspend fun PaybackHolder.reloadOverlay() {
    overlayController.stopLoading()
    webViewManager.loadUrl()
}
