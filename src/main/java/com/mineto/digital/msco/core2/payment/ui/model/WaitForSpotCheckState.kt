/*
 * Payment screen state that holds only the code content to show.
 */
package com.mineto.digital.msco.core2.payment.ui.model

data class WaitForSpotCheckState(
    val codeContent: String,
) : PaymentScreenState()
