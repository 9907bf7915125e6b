/*
 * Outgoing JSON line item for cart evaluation. Gson writes these private fields under the given
 * keys, renaming scannedCode to "scanCode".
 */
package com.mineto.digital.msco.core.networking.base.request

import com.google.gson.annotations.SerializedName
data class PositionRequest(
        @SerializedName("quantity")
        private val quantity: Int,

        @SerializedName("productId")
        private val productId: String,

        @SerializedName("scanCode")
        private val scannedCode: String?
)
