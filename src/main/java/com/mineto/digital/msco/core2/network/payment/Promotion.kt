/*
 * Public serializable holder of one promotion identifier string, unlike the internal payment
 * response types.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val promotionId: String
)
