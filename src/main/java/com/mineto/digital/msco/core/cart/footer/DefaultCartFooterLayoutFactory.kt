/*
 * Default factory that builds a DefaultCartFooterLayout, using the given activity as its Context.
 */
package com.mineto.digital.msco.core.cart.footer

import com.mineto.digital.msco.core.cart.CartWithVouchersActivity

class DefaultCartFooterLayoutFactory: CartFooterLayoutFactory {
    override fun createCartFooter(cartWithVouchersActivity: CartWithVouchersActivity): CartFooterLayout {
        return DefaultCartFooterLayout(cartWithVouchersActivity)
    }
}
