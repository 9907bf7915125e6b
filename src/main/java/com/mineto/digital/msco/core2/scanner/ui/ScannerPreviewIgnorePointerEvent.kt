package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.ui.geometry.Rect
/**
 * Accepts every Rect and drops it; nothing is forwarded or consumed here.
 */
internal object ScannerPreviewIgnorePointerEvent : (Rect) -> Unit {
    override operator fun invoke(it: Rect) {
    }
}
