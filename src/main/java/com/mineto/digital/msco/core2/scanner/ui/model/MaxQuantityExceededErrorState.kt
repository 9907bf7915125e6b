/*
 * A scan error that carries the maximum quantity so the overlay can show it.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

data class MaxQuantityExceededErrorState(
    val maxQuantity: Int,
) : ScanErrorState()
