/*
 * Sealed base for payment responses; the JSON field currentAction selects which subclass
 * kotlinx.serialization decodes.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("currentAction")
internal sealed class PaymentActionResponse
