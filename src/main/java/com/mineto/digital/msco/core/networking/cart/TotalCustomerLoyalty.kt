/*
 * Gson-mapped loyalty summary with display text and a badge content string that may be null.
 */
package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName

data class TotalCustomerLoyalty(
        @SerializedName("text")
        val text: String,
        @SerializedName("badgeContent")
        val badgeContent: String?)
