/*
 * Serializable order line: quantity, product id and a nullable scan code.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.Serializable

@Serializable
data class OrderPosition(
    val quantity: Int,
    val productId: String,
    val scanCode: String?,
)
