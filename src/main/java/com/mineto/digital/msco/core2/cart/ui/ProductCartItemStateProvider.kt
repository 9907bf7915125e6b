/*
 * Supplies ProductCartItemState variants for Compose previews. Each variant is built by copying
 * previewProductCartItemState and changing only the fields under test.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.mineto.digital.msco.core2.cart.ui.model.ProductCartItemState
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState
import com.mineto.digital.msco.core2.cart.ui.model.RemoveButtonState

private class ProductCartItemStateProvider : PreviewParameterProvider<ProductCartItemState> {
    /**
     * There are six entries in a fixed order: the base state, then five copies that drop the image
     * and original price. Across these copies, subtitle, deposit, discount and info labels are
     * cleared, isSelected is toggled, and buttonState is switched to QuantityButtonState(1) or
     * RemoveButtonState. The previews then show the item with and without each of these parts.
     */
    override val values: Sequence<ProductCartItemState> =
        sequenceOf(
            previewProductCartItemState,
            previewProductCartItemState.copy(
                imageUrl = null, isSelected = false, originalPrice = null, infoLabel = null,
                buttonState = QuantityButtonState(1)
            ),
            previewProductCartItemState.copy(
                imageUrl = null, subtitle = null, isSelected = true, originalPrice = null, infoLabel = null
            ),
            previewProductCartItemState.copy(
                imageUrl = null, isSelected = false, originalPrice = null, depositLabel = null, infoLabel = null
            ),
            previewProductCartItemState.copy(
                imageUrl = null, originalPrice = null, discountLabel = null, depositLabel = null, infoLabel = null
            ),
            previewProductCartItemState.copy(
                imageUrl = null, isSelected = false, originalPrice = null, discountLabel = null,
                depositLabel = null, infoLabel = null, buttonState = RemoveButtonState
            )
        )
}
