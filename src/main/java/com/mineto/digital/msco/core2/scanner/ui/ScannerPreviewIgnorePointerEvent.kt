package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.ui.geometry.Rect as d_2
/**
 * Accepts every d_2 and drops it; nothing is forwarded or consumed here.
 */
internal object ScannerPreviewIgnorePointerEvent : (d_2) -> Unit {
    override operator fun invoke(it: d_2) {
    }
}
