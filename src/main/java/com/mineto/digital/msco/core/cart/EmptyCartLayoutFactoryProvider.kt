/*
 * Holds a shared empty-cart factory; assigning a new one changes the layouts built afterwards.
 */
package com.mineto.digital.msco.core.cart

object EmptyCartLayoutFactoryProvider {

    @JvmStatic
    var factory: EmptyCartLayoutFactory = DefaultEmptyCartLayoutFactory()
}
