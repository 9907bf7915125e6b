/*
 * Keeps quantity layouts in step with the shared cart repository while the lifecycle owner is
 * resumed. Layouts are registered with a product id. On resume the observer attaches its two
 * listeners and pushes each layout its current quantity with the second argument false. Cart
 * events then reach only the layouts registered for that product, and limit changes reach all of
 * them. On pause the listeners are detached, so changes made meanwhile are picked up by the next
 * resume refresh.
 */
package com.mineto.digital.msco.core.cart

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayout

class CartQuantityObserver : DefaultLifecycleObserver {

    /**
     * Pairs of product id and layout; nothing prevents the same layout or product appearing more
     * than once, and every matching entry is updated.
     */
    private val observedLayouts = mutableListOf<Pair<String, CartQuantityLayout>>()

    private val cartRepositoryListener = object : CartRepository.CartRepositoryListener {
        override fun onItemAddedToCart(cartItem: CartItem, quantity: Int) {
            observedLayouts
                .filter { it.first == cartItem.productId }
                    .map { it.second }
                    .forEach { it.setQuantity(quantity, true) }
        }

        override fun onItemRemovedFromCart(cartItem: CartItem, quantity: Int) {
            observedLayouts
                .filter { it.first == cartItem.productId }
                .map { it.second }
                .forEach { it.setQuantity(quantity, true) }
        }
    }

    private val cartLimitListener = CartRepository.CartLimitListener {
        notifyCartLimitChanged(it)
    }

    private fun notifyCartLimitChanged(cartLimit: CartLimit) {
        observedLayouts
                .map { it.second }
                .forEach { it.setCartLimit(cartLimit) }
    }

    fun observeQuantity(productId: String, layout: CartQuantityLayout) {
        observedLayouts.add(productId to layout)

        // A new layout gets the current limit at once, but its quantity is only set on the next
        // onResume or cart event for its product.
        layout.setCartLimit(CartRepositoryProvider.repository.cartLimit)
    }

    fun stopObservingQuantity(layout: CartQuantityLayout) {
        // Drops every entry holding this layout, whatever product it was registered with.
        observedLayouts.removeAll { it.second == layout }
    }

    override fun onPause(owner: LifecycleOwner) {
        CartRepositoryProvider.repository.removeListener(cartRepositoryListener)
        CartRepositoryProvider.repository.removeCartLimitListener(cartLimitListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        CartRepositoryProvider.repository.addListener(cartRepositoryListener)
        CartRepositoryProvider.repository.addCartLimitListener(cartLimitListener)

        // Listeners were detached while paused, so each quantity is read again from the repository
        // instead of relying on missed events.
        observedLayouts.forEach {
            it.second.setQuantity(CartRepositoryProvider.repository.getQuantityForProductId(it.first), false)
        }
    }
}
