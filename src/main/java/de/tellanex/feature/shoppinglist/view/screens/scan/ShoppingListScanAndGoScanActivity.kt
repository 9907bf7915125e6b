/*
 * Scan screen that, from onCreate to onDestroy, keeps a cart listener registered with the shared
 * cart repository and hides the cart button while keeping its space.
 */
package de.tellanex.feature.shoppinglist.view.screens.scan

import android.os.Bundle
import android.view.View
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import scan.BaseScanAndGoScanActivity
import scan.ScanAndGoCartListener

class ShoppingListScanAndGoScanActivity : BaseScanAndGoScanActivity() {

    private val bindingLazy = lazy { binding }
    private val cartListener = ScanAndGoCartListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CartRepositoryProvider.repository.addListener(cartListener)
        binding.cartButton.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        // Removed before base teardown so the repository stops holding the listener, which refers
        // to this activity.
        CartRepositoryProvider.repository.removeListener(cartListener)
        super.onDestroy()
    }
}
