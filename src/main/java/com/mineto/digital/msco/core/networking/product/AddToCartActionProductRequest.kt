/*
 * Gson request body that pairs a product with its add-to-cart action type and the entered value;
 * the fields are private and leave only through serialization.
 */
package com.mineto.digital.msco.core.networking.product

import com.google.gson.annotations.SerializedName

class AddToCartActionProductRequest(
    @SerializedName("productId") private val productId: String,
    @SerializedName("addToCartAction") private val type: String,
    @SerializedName("value") private val value: Int
)
