/*
 * Subclass decoded when a response's currentAction is SHOW_SUCCESS; decoding needs an
 * additionalFields object holding the exit gate code.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("SHOW_SUCCESS")
@JsonClassDiscriminator("currentAction")
internal data class PaymentSuccessResponse(
    val additionalFields: PaymentSuccessFields
) : PaymentActionResponse()
