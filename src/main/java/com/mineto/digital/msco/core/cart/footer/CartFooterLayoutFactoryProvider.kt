/*
 * Holds one shared, replaceable cart footer factory, which defaults to a
 * DefaultCartFooterLayoutFactory.
 */
package com.mineto.digital.msco.core.cart.footer

import com.mineto.digital.msco.util.util.mutableLazy

class CartFooterLayoutFactoryProvider {
    companion object {
        @JvmStatic
        var factory: CartFooterLayoutFactory by mutableLazy<CartFooterLayoutFactory> { DefaultCartFooterLayoutFactory() }
    }
}
