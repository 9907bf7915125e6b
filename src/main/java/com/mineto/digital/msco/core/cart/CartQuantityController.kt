/*
 * Connects the cart repository to the cart button and the shared add and remove animations. For an
 * add, the repository is updated first, the fly-to-cart animation runs, and the badge count is
 * refreshed only once the animation completes. For a removal, the repository and badge are updated
 * at once and then the removal animation plays. The repository and animator come from global
 * providers, and the constructor sets the animator's image elevation for everyone who uses it.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.util.LifecycleAwareCallback

class CartQuantityController(
    private val context: Context,
    private val cartButton: CartButton,
    private val addToCartAnimationContainer: ViewGroup,
    elevation: Float
) {

    private val cartRepository: CartRepository = CartRepositoryProvider.repository

    init {
        AddToCartAnimationProvider.animator.setAnimatedImageViewElevation(elevation)
    }

    /**
     * Uses the container supplied to the constructor as the animation container.
     */
    fun addToCart(
        productId: String?,
        source: CartItem.Source?,
        scannedCode: ScannedCode?,
        isCacheable: Boolean?,
        view: ImageView?,
        completionRunnable: Runnable?,
        completionCallback: LifecycleAwareCallback<Unit>?
    ) {
        addToCart(
            productId,
            source,
            scannedCode,
            isCacheable,
            addToCartAnimationContainer,
            view,
            completionRunnable,
            completionCallback
        )
    }

    /**
     * Leaves the repository untouched. When the button is hidden, the animation is skipped and the
     * start action and completion callback run synchronously, so callers still get notified. When
     * it is visible, draggedView must not be null.
     */
    fun doAddVoucherToCartAnimation(
        view: ViewGroup?, draggedView: ImageView?, animationStartAction: Runnable,
        completionCallback: LifecycleAwareCallback<Unit>?
    ) {
        val notifyAnimationCompleteAction = Runnable { completionCallback?.onComplete(Unit) }
        if (cartButton.visibility == View.VISIBLE) {
            AddToCartAnimationProvider.animator.doAddToCartAnimation(
                context,
                view ?: addToCartAnimationContainer,
                draggedView!!,
                cartButton,
                animationStartAction,
                notifyAnimationCompleteAction
            )
        } else {
            animationStartAction.run()
            notifyAnimationCompleteAction.run()
        }
    }

    fun addToCart(
        productId: String?,
        source: CartItem.Source?,
        scannedCode: ScannedCode?,
        isCacheable: Boolean?,
        container: ViewGroup,
        view: ImageView?,
        completionRunnable: Runnable?,
        completionCallback: LifecycleAwareCallback<Unit>?
    ) {
        // isCacheable and view must not be null, and the repository changes before the animation
        // starts.
        cartRepository.addOrIncrementQuantity(productId, source, scannedCode, isCacheable!!)
        AddToCartAnimationProvider.animator.doAddToCartAnimation(
            context, container,
            view!!, cartButton,
            completionRunnable,
            Runnable {
                // Refresh the badge once the animation has finished
                cartButton.setQuantity(cartRepository.numberOfItemsInCart)
                completionCallback?.onComplete(Unit)
            }
        )
    }

    fun removeFromCart(productId: String?) {
        // Removes the whole entry and does not refresh the badge or animate.
        cartRepository.remove(productId!!)
    }

    fun removeFromCart(productId: String?, fakeView: ImageView?) {
        // Unlike an add, the badge count is refreshed before the animation starts.
        cartRepository.removeOrDecrementQuantity(productId!!)
        cartButton.setQuantity(cartRepository.numberOfItemsInCart)
        AddToCartAnimationProvider.animator.doRemoveFromCartAnimation(
            context,
            addToCartAnimationContainer,
            fakeView!!,
            cartButton
        )
    }
}
