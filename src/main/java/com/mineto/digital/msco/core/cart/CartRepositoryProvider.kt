/*
 * Holds the cart repository shared by the cart classes; the delegate supplies a default
 * CartRepository, and the var lets it be replaced.
 */
package com.mineto.digital.msco.core.cart

import com.mineto.digital.msco.util.util.mutableLazy

object CartRepositoryProvider {

    @JvmStatic
    var repository: CartRepository by mutableLazy { CartRepository() }
}
