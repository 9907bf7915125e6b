/*
 * Gson-mapped deposit entry whose quantity, price and total are all read from JSON, not computed.
 */
package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName

data class Deposit(
        @SerializedName("quantity")
        val quantity: Int,
        @SerializedName("price")
        val price: Double,
        @SerializedName("total")
        val total: Double)
