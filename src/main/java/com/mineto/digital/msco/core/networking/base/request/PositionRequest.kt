package com.mineto.digital.msco.core.networking.base.request

import com.google.gson.annotations.SerializedName as b_2
/**
 * Sent as one cart line; the property is serialized under the key "scanCode", not "scannedCode",
 * and may be null.
 */
data class PositionRequest(
        @b_2("quantity")
        private val quantity: Int,

        @b_2("productId")
        private val productId: String,

        @b_2("scanCode")
        private val scannedCode: String?
)
