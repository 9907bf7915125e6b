/*
 * Holds the exitGateCode string carried under a successful payment response's additionalFields.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentSuccessFields(
    val exitGateCode: String
)
