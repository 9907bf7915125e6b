/*
 * Default product-details navigation: every presentation context is allowed, and the intent goes
 * straight to ProductActivity with the product id, cart source and optional scanned code.
 */
package com.mineto.digital.msco.core.product

import android.content.Context
import android.content.Intent
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.util.scanner.ScannedCode

class DefaultProductIntentFactory : ProductIntentFactory {
    override fun allowProductDetailsPresentation(presentationContext: ProductDetailsPresentationContext): Boolean {
        return true
    }

    /**
     * The presentation context is accepted for the interface but never reaches the built intent.
     */
    override fun createIntent(
        context: Context,
        productId: String,
        source: CartItem.Source,
        @Suppress("UNUSED_PARAMETER") presentationContext: ProductDetailsPresentationContext,
        code: ScannedCode?,
    ): Intent = ProductActivity.createIntent(context, productId, source, code)
}
