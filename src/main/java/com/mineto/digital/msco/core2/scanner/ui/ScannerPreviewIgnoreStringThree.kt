/*
 * Callback that accepts a String and discards it, so invoking it has no effect.
 */
package com.mineto.digital.msco.core2.scanner.ui

internal object ScannerPreviewIgnoreStringThree : (String) -> Unit {
    override operator fun invoke(it: String) {
    }
}
