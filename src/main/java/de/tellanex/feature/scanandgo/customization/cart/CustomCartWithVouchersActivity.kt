/*
 * Shows the cart with vouchers through a custom adapter and handles fragment back navigation by
 * supplying its support fragment manager and a back-stack helper, then registering in onCreate a
 * back-press callback built on itself. Asking for vouchers opens the scanner through a controller
 * made on first use.
 */
package de.tellanex.feature.scanandgo.customization.cart

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mineto.digital.msco.core.cart.CartWithVouchersActivity
import com.mineto.digital.msco.core.cart.CartWithVouchersAdapter
import com.mineto.digital.msco.core.main.FragmentBackStackHelper
import com.mineto.digital.msco.core.support.FragmentBackStackManager
import com.mineto.digital.msco.core.voucher.scanner.VoucherScannerFragmentController
import de.tellanex.feature.scanandgo.customization.navigation.BackStackOnBackPressedCallback

class CustomCartWithVouchersActivity : CartWithVouchersActivity(), FragmentBackStackManager {

    override val backStackHelper = FragmentBackStackHelper()

    /**
     * Created only when first needed, so the controller is built once the activity is running and
     * vouchers are requested.
     */
    private val scannerController: VoucherScannerFragmentController by lazy {
        VoucherScannerFragmentController(this)
    }

    override fun createAdapter(): CartWithVouchersAdapter {
        return CustomCartWithVouchersAdapter(
            this,
            true,
            this
        )
    }

    override fun fragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        onBackPressedDispatcher.addCallback(this, BackStackOnBackPressedCallback(this))
    }

    override fun onShowVouchers() {
        scannerController.showScanner()
    }
}
