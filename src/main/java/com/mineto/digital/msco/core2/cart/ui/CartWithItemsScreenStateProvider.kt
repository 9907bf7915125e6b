/*
 * Supplies sample cart-with-items states for Compose previews, and the tooling renders one preview
 * per value. Each row is a copy of previewProductCartItemState with selected fields set to null or
 * changed. This shows how a row looks without a unit price, promotion label, deposit or quantity
 * hint. Prices and loyalty amounts are already-formatted strings with comma decimals, so the UI
 * only displays them and does no arithmetic on them.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterEvaluatedState
import com.mineto.digital.msco.core2.cart.ui.model.CartWithItemsScreenState
import com.mineto.digital.msco.core2.cart.ui.model.ProductCartItemState

/**
 * Implementing PreviewParameterProvider lets a preview take its state from values instead of
 * building it inline.
 */
private class CartWithItemsScreenStateProvider : PreviewParameterProvider<CartWithItemsScreenState> {

    /**
     * The samples are rendered in this order: one row; the same row with errorMessage set to show
     * the error display; a loyalty hint with text but a null amount; collected loyalty with an
     * amount of +2,40 € and a footer message of -3,49; and ten rows with a total of 52,64.
     * totalQuantity is given directly and is not counted from items. For example, the first case
     * has one row but totalQuantity 4, and three rows carry 16. So the title count and the number
     * of rows can differ in a preview.
     */
    override val values = sequenceOf(
        // one item in cart
        CartWithItemsScreenState(
            items = listOf(previewProductCartItemState.copy(productUnitPrice = null)),
            totalCustomerLoyalty = null,
            totalQuantity = 4,
            footer = CartPaymentFooterEvaluatedState(
                totalPrice = "12,99",
                footerPrimaryMessage = "-2,50"
            )
        ),
        // error message display
        CartWithItemsScreenState(
            items = listOf(previewProductCartItemState.copy(productUnitPrice = null)),
            errorMessage = "123",
            totalCustomerLoyalty = null,
            totalQuantity = 4,
            footer = CartPaymentFooterEvaluatedState(
                totalPrice = "12,99",
                footerPrimaryMessage = "-2,50"
            )
        ),
        // potential customer loyalty amount -> no accumulated amount
        CartWithItemsScreenState(
            items = listOf(
                previewProductCartItemState.copy(productUnitPrice = null),
                previewProductCartItemState.copy(
                    productUnitPrice = null,
                    isMarkedForRemoval = false,
                    promotionLabel = null
                ),
                previewProductCartItemState.copy(
                    productUnitPrice = null,
                    promotionLabel = null,
                    depositLabel = null,
                    depositPrice = null
                )
            ),
            totalCustomerLoyalty = TotalCustomerLoyalty("Mit Vorteilsclub h\u00e4ttest du 2,40 \u20ac Guthaben gesammelt", null),
            totalQuantity = 16,
            footer = CartPaymentFooterEvaluatedState(
                totalPrice = "12,99",
                footerPrimaryMessage = "-2,50"
            )
        ),
        // accumulated customer loyalty amount
        CartWithItemsScreenState(
            items = listOf(
                previewProductCartItemState.copy(productUnitPrice = "1,40"),
                previewProductCartItemState.copy(
                    productUnitPrice = null,
                    isMarkedForRemoval = false,
                    promotionLabel = null
                ),
                previewProductCartItemState.copy(
                    productUnitPrice = "1,00",
                    promotionLabel = null,
                    depositLabel = null,
                    depositPrice = null
                )
            ),
            totalCustomerLoyalty = TotalCustomerLoyalty("Gesammeltes Guthaben", "+2,40 \u20ac"),
            totalQuantity = 16,
            footer = CartPaymentFooterEvaluatedState(
                totalPrice = "12,99",
                footerPrimaryMessage = "-3,49"
            )
        ),
        // many items
        CartWithItemsScreenState(
            items = listOf(
                previewProductCartItemState,
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(
                    promotionLabel = null,
                    depositLabel = null,
                    depositPrice = null
                ),
                previewProductCartItemState.copy(
                    productUnitPrice = null,
                    promotionLabel = null,
                    quantityHint = null
                ),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null),
                previewProductCartItemState.copy(productUnitPrice = null, promotionLabel = null)
            ),
            totalCustomerLoyalty = TotalCustomerLoyalty("Gesammeltes Guthaben", "+2,40 \u20ac"),
            totalQuantity = 28,
            footer = CartPaymentFooterEvaluatedState(
                totalPrice = "52,64",
                footerPrimaryMessage = "-21,50"
            )
        )
    )
}
