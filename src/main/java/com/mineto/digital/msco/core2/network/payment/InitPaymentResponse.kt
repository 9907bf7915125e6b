/*
 * Serializable response holding a transaction id and a discounted total.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.Serializable

@Serializable
data class InitPaymentResponse(
    val transactionId: String,
    val discountedTotal: Double,
)
