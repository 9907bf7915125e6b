package com.mineto.digital.msco.core.cart.evaluation

import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.networking.image.ImageUris
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.ui_datamodel.UIProductWithQuantity
import com.mineto.digital.msco.util.scanner.ScannedCode

/**
 * Wrapper class that includes the evaluation for a [CartItem].
 *
 * @param cartItem The evaluated [CartItem]
 * @param evaluationState The state that the [CartItem]'s evaluation is in.
 */
class EvaluatedCartItem(
    val cartItem: CartItem,
    internal var evaluationState: CartItemEvaluationState = CartItemNeedsEvaluation()
) : UIProductWithQuantity by cartItem
