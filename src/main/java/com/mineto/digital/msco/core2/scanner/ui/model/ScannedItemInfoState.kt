/*
 * An overlay state that shows a scanned product's name and an optional image URL.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

data class ScannedItemInfoState(
    val productName: String,
    val imageUrl: String?,
) : ScannerOverlayState()
