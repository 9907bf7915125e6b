/*
 * A cart button price state that holds a total already computed as a Double.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

data class TotalPriceEvaluated(
    val value: Double,
) : CartButtonTotalPrice()
