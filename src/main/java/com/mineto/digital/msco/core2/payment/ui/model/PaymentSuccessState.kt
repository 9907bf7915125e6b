/*
 * Payment screen state with an optional exit gate code and a rating-sent flag.
 */
package com.mineto.digital.msco.core2.payment.ui.model

data class PaymentSuccessState(
    val exitGateCode: String?,
    val userRatingWasSent: Boolean,
) : PaymentScreenState()
