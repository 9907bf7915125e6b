/*
 * Gson-mapped supplemental cost holding a single numeric value.
 */
package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName

data class SupplementalCost (
    @SerializedName("value")
    val value: Double
)
