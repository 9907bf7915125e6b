/*
 * Callback that takes no arguments and whose invoke is empty, so calling it has no effect.
 */
package com.mineto.digital.msco.core2.scanner.ui

internal object ScannerPreviewEmptyActionTwo : () -> Unit {
    override operator fun invoke() {
    }
}
