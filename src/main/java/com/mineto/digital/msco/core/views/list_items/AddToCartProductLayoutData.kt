/*
 * Bundles a product with its quantity, a flag for emphasizing the single-item price and an
 * optional last-piece removal mode, ready for binding.
 */
package com.mineto.digital.msco.core.views.list_items

import com.mineto.digital.msco.core.ui_datamodel.UIProductWithQuantity
import com.mineto.digital.msco.core.views.quantity.QuantityButton

internal data class AddToCartProductLayoutData(val uiProductWithQuantity: UIProductWithQuantity, internal val emphasizeSingleItemPrice: Boolean, internal val quantityMode: QuantityButton.RemoveLastPieceMode?)
