/*
 * Turns a product's add-to-cart info into one of a fixed set of subtypes based on its type string.
 * Callers can then branch on what kind of quantity input the product needs. Every subtype keeps
 * the original info.
 */
package com.mineto.digital.msco.core.networking.product

sealed class AddToCartAction(val info: AddToCartActionInfo) {
    class Unknown(addToCartActionInfo: AddToCartActionInfo): AddToCartAction(addToCartActionInfo)

    class WeightInput(addToCartActionInfo: AddToCartActionInfo): AddToCartAction(addToCartActionInfo)

    class AreaInput(addToCartActionInfo: AddToCartActionInfo): AddToCartAction(addToCartActionInfo)

    class LengthInput(addToCartActionInfo: AddToCartActionInfo): AddToCartAction(addToCartActionInfo)

    companion object {
        const val TYPE_NONE = "NONE"
        const val TYPE_WEIGHT_INPUT = "WEIGHT_INPUT"
        const val TYPE_AREA_INPUT = "AREA_INPUT"
        const val TYPE_LENGTH_INPUT = "LENGTH_INPUT"

        @JvmStatic
        fun from(info: AddToCartActionInfo?): AddToCartAction? {
            // A product without action info gets no action at all, rather than Unknown.
            if(info == null) return null

            // Matching is exact and case-sensitive. Any other string, TYPE_NONE included, becomes
            // Unknown: "AREA_INPUT" gives AreaInput, but "area_input" gives Unknown.
            return when(info.type) {
                TYPE_WEIGHT_INPUT -> WeightInput(info)

                TYPE_AREA_INPUT -> AreaInput(info)

                TYPE_LENGTH_INPUT -> LengthInput(info)

                else -> Unknown(info)
            }
        }
    }
}
