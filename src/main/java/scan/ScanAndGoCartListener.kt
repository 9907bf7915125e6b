/*
 * Mirrors cart events from the scan module into the activity's result intent. The whole result is
 * rewritten after every event, so the caller receives the cart exactly as it stood when the
 * activity finished.
 */
package scan

import android.app.Activity
import android.content.Intent
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepository

/**
 * Reports what is scanned in [activity] back to the screen that opened it: the activity's result
 * names the products in the cart, updated whenever one is added or removed.
 */
class ScanAndGoCartListener(private val activity: Activity) : CartRepository.CartRepositoryListener {

    /**
     * Keyed by product id, so adding the same id again overwrites its name but keeps its first
     * position.
     */
    private val scanned = LinkedHashMap<String, String>()

    override fun onItemAddedToCart(cartItem: CartItem, quantity: Int) {
        scanned[cartItem.productId] = cartItem.productName
        report()
    }

    override fun onItemRemovedFromCart(cartItem: CartItem, quantity: Int) {
        // An entry is dropped only when quantity is 0; a partial removal keeps it. For example,
        // adding A, adding B, then removing A with quantity 0 gives ["B"].
        if (quantity == 0) scanned.remove(cartItem.productId)
        report()
    }

    private fun report() {
        // ArrayList copies the values into the concrete type the extra requires. The result is
        // RESULT_OK even when the list is empty.
        activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SCANNED_PRODUCTS, ArrayList(scanned.values)))
    }

    companion object {
        /** The names of the products scanned, in the order they were first added. */
        const val EXTRA_SCANNED_PRODUCTS = "scanned_products"
    }
}
