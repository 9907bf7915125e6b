/*
 * Holds the replaceable cart animator, which starts as a DefaultAddToCartAnimator.
 */
package com.mineto.digital.msco.core.cart

object AddToCartAnimationProvider {
    @JvmStatic
    var animator: AddToCartAnimator = DefaultAddToCartAnimator()
}
